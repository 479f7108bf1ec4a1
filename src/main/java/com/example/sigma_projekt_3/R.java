package com.example.sigma_projekt_3;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int rodzaj = 0x7f030002;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f060021;
        public static final int gray = 0x7f06007e;
        public static final int purple_200 = 0x7f0602a5;
        public static final int purple_500 = 0x7f0602a6;
        public static final int purple_700 = 0x7f0602a7;
        public static final int teal_200 = 0x7f0602b4;
        public static final int teal_700 = 0x7f0602b5;
        public static final int white = 0x7f0602d1;
    }

    public static final class dimen {
        private dimen() {}

        public static final int fab_margin = 0x7f0700b4;
    }

    public static final class drawable {
        private drawable() {}

        public static final int aparat = 0x7f080078;
        public static final int aparat2 = 0x7f080079;
        public static final int border = 0x7f08007c;
        public static final int border2 = 0x7f08007d;
        public static final int custom = 0x7f0800d1;
        public static final int edt_backgroud = 0x7f0800d7;
        public static final int ic_baseline_add_circle_24 = 0x7f0800dd;
        public static final int ic_baseline_home_24 = 0x7f0800de;
        public static final int ic_baseline_list_24 = 0x7f0800df;
        public static final int ic_launcher_background = 0x7f080106;
        public static final int ic_launcher_foreground = 0x7f080107;
        public static final int info = 0x7f0801a2;
        public static final int logo2 = 0x7f0801a3;
        public static final int logo3 = 0x7f0801a4;
        public static final int logo5 = 0x7f0801a5;
        public static final int logo6 = 0x7f0801a6;
        public static final int logo7 = 0x7f0801a7;
        public static final int lokalizacja = 0x7f0801a8;
        public static final int napowrot = 0x7f0801ff;
        public static final int pls = 0x7f08020d;
        public static final int pluss = 0x7f08020e;
        public static final int powrot = 0x7f08020f;
        public static final int qr_42 = 0x7f080210;
        public static final int road = 0x7f08023a;
        public static final int roadd = 0x7f08023b;
        public static final int round = 0x7f08023c;
        public static final int sc = 0x7f08023d;
        public static final int sc5 = 0x7f08023e;
        public static final int sc_poz = 0x7f08023f;
        public static final int sc_poz2 = 0x7f080240;
        public static final int shadow = 0x7f080241;
        public static final int shadow2 = 0x7f080242;
        public static final int square_button = 0x7f080243;
        public static final int squaree = 0x7f080244;
        public static final int strzala = 0x7f080245;
        public static final int teraz = 0x7f080246;
    }

    public static final class font {
        private font() {}

        public static final int space = 0x7f090000;
        public static final int spacebold = 0x7f090001;
    }

    public static final class id {
        private id() {}

        public static final int ButtDostep = 0x7f0a0003;
        public static final int ButtLista = 0x7f0a0004;
        public static final int ButtTrackk = 0x7f0a0005;
        public static final int FirstFragment = 0x7f0a0008;
        public static final int GPS = 0x7f0a0009;
        public static final int QRscan = 0x7f0a000c;
        public static final int SecondFragment = 0x7f0a0012;
        public static final int Zatwierdz = 0x7f0a0015;
        public static final int action_FirstFragment_to_SecondFragment = 0x7f0a003c;
        public static final int action_SecondFragment_to_FirstFragment = 0x7f0a003d;
        public static final int add = 0x7f0a0058;
        public static final int back = 0x7f0a006d;
        public static final int buttZdjecie = 0x7f0a007c;
        public static final int button2 = 0x7f0a007e;
        public static final int button3 = 0x7f0a007f;
        public static final int button4 = 0x7f0a0080;
        public static final int button5 = 0x7f0a0081;
        public static final int button6 = 0x7f0a0082;
        public static final int buttonZapisz = 0x7f0a0084;
        public static final int container = 0x7f0a00ba;
        public static final int delete = 0x7f0a00d2;
        public static final int dodaj = 0x7f0a00e2;
        public static final int dodajD = 0x7f0a00e3;
        public static final int dodajZdjecie = 0x7f0a00e4;
        public static final int editText = 0x7f0a00f2;
        public static final int guideline = 0x7f0a011a;
        public static final int guideline2 = 0x7f0a011b;
        public static final int guideline3 = 0x7f0a011c;
        public static final int guideline4 = 0x7f0a011d;
        public static final int guideline5 = 0x7f0a011e;
        public static final int home = 0x7f0a0121;
        public static final int imageView = 0x7f0a012d;
        public static final int info = 0x7f0a0136;
        public static final int lajout = 0x7f0a013e;
        public static final int liner = 0x7f0a014a;
        public static final int list = 0x7f0a014b;
        public static final int main = 0x7f0a0157;
        public static final int name = 0x7f0a01cc;
        public static final int nast = 0x7f0a01cd;
        public static final int nav_graph = 0x7f0a01cf;
        public static final int nazwa = 0x7f0a01d8;
        public static final int opis = 0x7f0a01e7;
        public static final int opis2 = 0x7f0a01e8;
        public static final int opisik = 0x7f0a01e9;
        public static final int powrot = 0x7f0a01fb;
        public static final int powrotD = 0x7f0a01fc;
        public static final int spinner = 0x7f0a0248;
        public static final int tekstopis = 0x7f0a0275;
        public static final int text = 0x7f0a0276;
        public static final int textView = 0x7f0a027e;
        public static final int textView2 = 0x7f0a027f;
        public static final int textView3 = 0x7f0a0280;
        public static final int text_awaria = 0x7f0a0281;
        public static final int text_nadrodzaj = 0x7f0a0286;
        public static final int text_opis = 0x7f0a0287;
        public static final int text_zdjecie = 0x7f0a028b;
        public static final int text_zglo = 0x7f0a028c;
        public static final int zakoncz = 0x7f0a02c9;
        public static final int zdjecie = 0x7f0a02ca;
        public static final int zgloszenia = 0x7f0a02cb;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_dodawanie = 0x7f0d001c;
        public static final int activity_druga_strona_lista2 = 0x7f0d001d;
        public static final int activity_gps_track = 0x7f0d001e;
        public static final int activity_lista_track = 0x7f0d001f;
        public static final int activity_main = 0x7f0d0020;
        public static final int activity_odczytywanie_tokenu = 0x7f0d0021;
        public static final int activity_post = 0x7f0d0022;
        public static final int activity_post2 = 0x7f0d0023;
        public static final int activity_post_geometria = 0x7f0d0024;
        public static final int activity_posting = 0x7f0d0025;
        public static final int activity_posting2 = 0x7f0d0026;
        public static final int activity_qrcode = 0x7f0d0027;
        public static final int card = 0x7f0d0028;
        public static final int card3 = 0x7f0d0029;
        public static final int card_lok = 0x7f0d002a;
        public static final int infopopup = 0x7f0d0043;
        public static final int infopopup2 = 0x7f0d0044;
        public static final int infopopup3 = 0x7f0d0045;
        public static final int infopopup4 = 0x7f0d0046;
        public static final int infopopup5 = 0x7f0d0047;
        public static final int popup = 0x7f0d0099;
        public static final int popup2 = 0x7f0d009a;
    }

    public static final class menu {
        private menu() {}

        public static final int bottom_nav_menu = 0x7f0f0000;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;
    }

    public static final class navigation {
        private navigation() {}

        public static final int nav_graph = 0x7f110000;
    }

    public static final class raw {
        private raw() {}

        public static final int sc = 0x7f130000;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f14001d;
        public static final int first_fragment_label = 0x7f140079;
        public static final int hello_blank_fragment = 0x7f14007a;
        public static final int hello_first_fragment = 0x7f14007b;
        public static final int hello_second_fragment = 0x7f14007c;
        public static final int next = 0x7f140105;
        public static final int previous = 0x7f14010c;
        public static final int second_fragment_label = 0x7f140111;
        public static final int title_activity_dodawanie = 0x7f140115;
    }

    public static final class style {
        private style() {}

        public static final int Theme_Sigma_Projekt_3 = 0x7f150281;
        public static final int Theme_Sigma_Projekt_3_AppBarOverlay = 0x7f150282;
        public static final int Theme_Sigma_Projekt_3_BackgroundImageStyle = 0x7f150283;
        public static final int Theme_Sigma_Projekt_3_NoActionBar = 0x7f150284;
        public static final int Theme_Sigma_Projekt_3_PopupOverlay = 0x7f150285;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f170000;
        public static final int data_extraction_rules = 0x7f170001;
    }
}
