package com.mediatek.wallpaper;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int dandelion=0x7f020001;
        public static final int firefly1=0x7f020002;
        public static final int firefly2=0x7f020003;
        public static final int fireworks_thumb=0x7f020004;
        public static final int flares=0x7f020005;
        public static final int grass_thumb=0x7f020006;
        public static final int ic_launcher_wallpaper=0x7f020007;
        public static final int night=0x7f020008;
        public static final int sky=0x7f020009;
        public static final int star=0x7f02000a;
        public static final int sunrise=0x7f02000b;
        public static final int sunset=0x7f02000c;
        public static final int ww_bgday=0x7f02000d;
        public static final int ww_bgday1=0x7f02000e;
        public static final int ww_bgnight=0x7f02000f;
        public static final int ww_bgnight1=0x7f020010;
        public static final int ww_dinosaur=0x7f020011;
        public static final int ww_fireball=0x7f020012;
        public static final int ww_layer1=0x7f020013;
        public static final int ww_layer11=0x7f020014;
        public static final int ww_layer2=0x7f020015;
        public static final int ww_layer21=0x7f020016;
        public static final int ww_layer3=0x7f020017;
        public static final int ww_layer31=0x7f020018;
        public static final int ww_layer4=0x7f020019;
        public static final int ww_layer41=0x7f02001a;
        public static final int ww_layer5=0x7f02001b;
        public static final int ww_layer51=0x7f02001c;
        public static final int ww_pterosaur=0x7f02001d;
    }
    public static final class raw {
        public static final int fireworks=0x7f040000;
        public static final int grass=0x7f040001;
        public static final int wildworld=0x7f040002;
    }
    public static final class string {
        public static final int wallpaper_fireworks=0x7f050001;
        public static final int wallpaper_fireworks_author=0x7f050002;
        public static final int wallpaper_fireworks_desc=0x7f050003;
        public static final int wallpaper_grass=0x7f050004;
        public static final int wallpaper_grass_author=0x7f050005;
        public static final int wallpaper_grass_desc=0x7f050006;
        public static final int wallpaper_wildworld=0x7f050007;
        public static final int wallpaper_wildworld_author=0x7f050008;
        public static final int wallpaper_wildworld_desc=0x7f050009;
        public static final int wallpapers=0x7f050000;
    }
    public static final class xml {
        public static final int fireworks=0x7f030000;
        public static final int grass=0x7f030001;
        public static final int wildworld=0x7f030002;
    }
}
