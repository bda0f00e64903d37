/* Stand-in for the billing SDK's native library libmegjb: StartActivity only loads it. */
