/* Stand-in for part 001's native library "network": the Java side calls none of it. */
