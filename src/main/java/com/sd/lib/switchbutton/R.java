package com.sd.lib.switchbutton;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968804, 2130968812, 2130968813, 2130968814, 2130969243};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int LibSwitchButton_sbImageChecked = 0;
        public static final int LibSwitchButton_sbImageNormal = 1;
        public static final int LibSwitchButton_sbImageThumb = 2;
        public static final int LibSwitchButton_sbIsChecked = 3;
        public static final int LibSwitchButton_sbIsDebug = 4;
        public static final int LibSwitchButton_sbIsNeedToggleAnim = 5;
        public static final int LibSwitchButton_sbMarginBottom = 6;
        public static final int LibSwitchButton_sbMarginLeft = 7;
        public static final int LibSwitchButton_sbMarginRight = 8;
        public static final int LibSwitchButton_sbMarginTop = 9;
        public static final int LibSwitchButton_sbMargins = 10;
        public static final int[] LibSwitchButton = new int[]{2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019};

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755298;
        public static final int TextAppearance_Compat_Notification_Info = 2131755299;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755301;
        public static final int TextAppearance_Compat_Notification_Time = 2131755304;
        public static final int TextAppearance_Compat_Notification_Title = 2131755306;
        public static final int Widget_Compat_NotificationActionContainer = 2131755474;
        public static final int Widget_Compat_NotificationActionText = 2131755475;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689826;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493089;
        public static final int notification_action_tombstone = 2131493090;
        public static final int notification_template_custom_big = 2131493097;
        public static final int notification_template_icon_group = 2131493098;
        public static final int notification_template_part_chronometer = 2131493102;
        public static final int notification_template_part_time = 2131493103;

        private layout() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361807;

        private integer() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296279;
        public static final int action_divider = 2131296281;
        public static final int action_image = 2131296282;
        public static final int action_text = 2131296288;
        public static final int actions = 2131296290;
        public static final int async = 2131296317;
        public static final int blocking = 2131296329;
        public static final int chronometer = 2131296349;
        public static final int forever = 2131296436;
        public static final int icon = 2131296452;
        public static final int icon_group = 2131296453;
        public static final int info = 2131296463;
        public static final int italic = 2131296465;
        public static final int lib_sb_view_checked = 2131296550;
        public static final int lib_sb_view_normal = 2131296551;
        public static final int lib_sb_view_thumb = 2131296552;
        public static final int line1 = 2131296554;
        public static final int line3 = 2131296555;
        public static final int normal = 2131296624;
        public static final int notification_background = 2131296625;
        public static final int notification_main_column = 2131296626;
        public static final int notification_main_column_container = 2131296627;
        public static final int right_icon = 2131296682;
        public static final int right_side = 2131296683;
        public static final int tag_transition_group = 2131296796;
        public static final int text = 2131296801;
        public static final int text2 = 2131296802;
        public static final int time = 2131296814;
        public static final int title = 2131296816;

        private id() {
        }
    }

    public static final class drawable {
        public static final int lib_sb_layer_checked_view = 2131230849;
        public static final int lib_sb_layer_normal_view = 2131230850;
        public static final int lib_sb_layer_thumb_view = 2131230851;
        public static final int notification_action_background = 2131230858;
        public static final int notification_bg = 2131230859;
        public static final int notification_bg_low = 2131230860;
        public static final int notification_bg_low_normal = 2131230861;
        public static final int notification_bg_low_pressed = 2131230862;
        public static final int notification_bg_normal = 2131230863;
        public static final int notification_bg_normal_pressed = 2131230864;
        public static final int notification_icon_background = 2131230865;
        public static final int notification_template_icon_bg = 2131230866;
        public static final int notification_template_icon_low_bg = 2131230867;
        public static final int notification_tile_bg = 2131230868;
        public static final int notify_panel_notification_icon_bg = 2131230869;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165270;
        public static final int compat_button_inset_vertical_material = 2131165271;
        public static final int compat_button_padding_horizontal_material = 2131165272;
        public static final int compat_button_padding_vertical_material = 2131165273;
        public static final int compat_control_corner_material = 2131165274;
        public static final int lib_sb_corner = 2131165342;
        public static final int lib_sb_margins = 2131165343;
        public static final int lib_sb_stroke_width_checked_view = 2131165344;
        public static final int lib_sb_stroke_width_normal_view = 2131165345;
        public static final int lib_sb_stroke_width_thumb_view = 2131165346;
        public static final int notification_action_icon_size = 2131165395;
        public static final int notification_action_text_size = 2131165396;
        public static final int notification_big_circle_margin = 2131165397;
        public static final int notification_content_margin_start = 2131165398;
        public static final int notification_large_icon_height = 2131165399;
        public static final int notification_large_icon_width = 2131165400;
        public static final int notification_main_column_padding_top = 2131165401;
        public static final int notification_media_narrow_margin = 2131165402;
        public static final int notification_right_icon_size = 2131165403;
        public static final int notification_right_side_padding_top = 2131165404;
        public static final int notification_small_icon_background_padding = 2131165405;
        public static final int notification_small_icon_size_as_large = 2131165406;
        public static final int notification_subtext_size = 2131165407;
        public static final int notification_top_pad = 2131165408;
        public static final int notification_top_pad_large_text = 2131165409;

        private dimen() {
        }
    }

    public static final class color {
        public static final int lib_sb_color_checked_view = 2131099746;
        public static final int lib_sb_color_normal_view = 2131099747;
        public static final int lib_sb_color_thumb_view = 2131099748;
        public static final int lib_sb_stroke_color_checked_view = 2131099749;
        public static final int lib_sb_stroke_color_normal_view = 2131099750;
        public static final int lib_sb_stroke_color_thumb_view = 2131099751;
        public static final int notification_action_color_filter = 2131099791;
        public static final int notification_icon_bg_color = 2131099792;
        public static final int ripple_material_light = 2131099818;
        public static final int secondary_text_default_material_light = 2131099828;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130968804;
        public static final int fontProviderAuthority = 2130968806;
        public static final int fontProviderCerts = 2130968807;
        public static final int fontProviderFetchStrategy = 2130968808;
        public static final int fontProviderFetchTimeout = 2130968809;
        public static final int fontProviderPackage = 2130968810;
        public static final int fontProviderQuery = 2130968811;
        public static final int fontStyle = 2130968812;
        public static final int fontWeight = 2130968814;
        public static final int sbImageChecked = 2130969009;
        public static final int sbImageNormal = 2130969010;
        public static final int sbImageThumb = 2130969011;
        public static final int sbIsChecked = 2130969012;
        public static final int sbIsDebug = 2130969013;
        public static final int sbIsNeedToggleAnim = 2130969014;
        public static final int sbMarginBottom = 2130969015;
        public static final int sbMarginLeft = 2130969016;
        public static final int sbMarginRight = 2130969017;
        public static final int sbMarginTop = 2130969018;
        public static final int sbMargins = 2130969019;

        private attr() {
        }
    }
}
