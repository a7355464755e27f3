/*
 * Stand-in for the native client library fr_ue, which cannot be had here. JniTools loads it
 * before c_iov; this stand-in only has to load.
 */
int fr_ue_loaded = 1;
