/* Stand-in for part 003's native library "fmodexL" (sound for the engine): the Java side calls none of it. */
