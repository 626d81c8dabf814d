package com.swmansion.audioapi;

public final class R {
    private R() { }

    public static final class drawable {
        private drawable() { }
        public static int logo=0x7f080126;
        public static int next=0x7f0801af;
        public static int pause=0x7f0801bd;
        public static int play=0x7f0801c0;
        public static int previous=0x7f0801c1;
        public static int skip_backward_15=0x7f0801cc;
        public static int skip_forward_15=0x7f0801cd;
        public static int stop=0x7f0801cf;
    }
}
