/* Stand-in for part 003's native library "zzip" (zip reading for the engine): the Java side calls none of it. */
