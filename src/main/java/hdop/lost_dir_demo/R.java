package hdop.lost_dir_demo;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int files=0x7f050002;
        public static final int menu=0x7f050003;
        public static final int path=0x7f050000;
        public static final int sticky=0x7f050001;
    }
    public static final class layout {
        public static final int files=0x7f030000;
        public static final int help=0x7f030001;
        public static final int info=0x7f030002;
        public static final int menu=0x7f030003;
    }
    public static final class string {
        public static final int analyzed=0x7f040013;
        public static final int analyzing_renaming=0x7f040018;
        public static final int app_name=0x7f040000;
        public static final int exit=0x7f04001b;
        public static final int files_total=0x7f040012;
        public static final int help=0x7f04001a;
        public static final int identified=0x7f040014;
        public static final int info=0x7f040019;
        public static final int no_files_found=0x7f040011;
        public static final int note1=0x7f04000b;
        public static final int note2=0x7f04000c;
        public static final int note3=0x7f04000d;
        public static final int note4=0x7f04000e;
        public static final int note5=0x7f04000f;
        public static final int note6=0x7f040010;
        public static final int reading_failed=0x7f040016;
        public static final int renamed=0x7f040015;
        public static final int renaming_failed=0x7f040017;
        public static final int text0=0x7f040001;
        public static final int text1=0x7f040002;
        public static final int text2=0x7f040003;
        public static final int text3=0x7f040004;
        public static final int text4=0x7f040005;
        public static final int text5=0x7f040006;
        public static final int text6=0x7f040007;
        public static final int text7=0x7f040008;
        public static final int text8=0x7f040009;
        public static final int text9=0x7f04000a;
    }
}
