package com.telvonix.sdk.ad;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int gdt_file_path = 0x7f110000;
        public static final int mimo_file_paths = 0x7f110001;
        public static final int network_security_config = 0x7f110002;
        public static final int tt_file_paths = 0x7f110003;

        private xml() {
        }
    }

    public static final class style {
        public static final int TPF_SplashTheme = 0x7f060001;

        private style() {
        }
    }

    public static final class raw {
        public static final int tpf_sdk_publicsuffixes = 0x7f040001;

        private raw() {
        }
    }

    public static final class layout {
        public static final int tpf_item_kv = 0x7f0200c2;
        public static final int tpf_layout_auto_check = 0x7f0200c3;
        public static final int tpf_sdk_fragment_input_dialog = 0x7f0200c4;
        public static final int tpf_sdk_splash = 0x7f0200c5;

        private layout() {
        }
    }

    public static final class id {
        public static final int btn_sendCallback = 0x7f01005a;
        public static final int content = 0x7f010071;
        public static final int edit_layout = 0x7f010082;
        public static final int edit_text = 0x7f010084;
        public static final int et_value = 0x7f010087;
        public static final int finish_btn = 0x7f010095;
        public static final int ll_callbacks = 0x7f0100d8;
        public static final int ll_params = 0x7f0100db;
        public static final int lv_callbacks = 0x7f0100e7;
        public static final int lv_params = 0x7f0100e8;
        public static final int root = 0x7f0101de;
        public static final int sp_callback_type = 0x7f0101f4;
        public static final int toolbar = 0x7f010219;
        public static final int tpf_splash_img = 0x7f010006;
        public static final int tv_close = 0x7f0103c7;
        public static final int tv_key = 0x7f0103cc;
        public static final int tv_requirement = 0x7f0103d2;
        public static final int tv_title = 0x7f0103d4;

        private id() {
        }
    }

    public static final class drawable {
        public static final int tpf_sdk_shap_edit_bg = 0x7f0d0189;
        public static final int tpf_sdk_shape_edit_finish_btn_bg = 0x7f0d018a;

        private drawable() {
        }
    }
}
