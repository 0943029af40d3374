// Stand-in for an SDK's generated R class (outside code). The project's files take these ids under
// these names; each constant holds the project's own resource id that its line needs.
package com.facebook;

public final class R {
    public static final class id {
        public static final int title = com.michaelzhao.beephotoeditor.R.dimen.home_icon_width;
        public static final int time = com.michaelzhao.beephotoeditor.R.dimen.home_icon_height;
    }

    public static final class style {
        public static final int Base_TextAppearance_AppCompat_Medium = com.michaelzhao.beephotoeditor.R.layout.main_activity;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = com.michaelzhao.beephotoeditor.R.layout.home_item;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = com.michaelzhao.beephotoeditor.R.layout.drawer_header;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = com.michaelzhao.beephotoeditor.R.layout.drawer_row;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = com.michaelzhao.beephotoeditor.R.layout.shape_style_panel;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = com.michaelzhao.beephotoeditor.R.layout.text_editor_panel;
        public static final int Base_Theme_AppCompat_Light_Dialog = com.michaelzhao.beephotoeditor.R.layout.preset_add;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = com.michaelzhao.beephotoeditor.R.layout.preset_list;
    }

    public static final class layout {
        public static final int notification_template_big_media_custom = com.michaelzhao.beephotoeditor.R.id.main_content;
        public static final int notification_template_custom_big = com.michaelzhao.beephotoeditor.R.id.drawer;
        public static final int notification_template_lines_media = com.michaelzhao.beephotoeditor.R.id.choice_button;
        public static final int select_dialog_multichoice_material = com.michaelzhao.beephotoeditor.R.id.blur_text;
        public static final int notification_template_media_custom = com.michaelzhao.beephotoeditor.R.id.blend_mode_text;
        public static final int notification_media_action = com.michaelzhao.beephotoeditor.R.id.angle_text;
        public static final int notification_template_part_time = com.michaelzhao.beephotoeditor.R.id.blur_button;
        public static final int select_dialog_item_material = com.michaelzhao.beephotoeditor.R.id.blur_clear;
        public static final int notification_template_media = com.michaelzhao.beephotoeditor.R.id.blend_mode_clear;
        public static final int notification_action_tombstone = com.michaelzhao.beephotoeditor.R.id.angle;
        public static final int messenger_button_send_blue_round = com.michaelzhao.beephotoeditor.R.id.align_left;
        public static final int messenger_button_send_blue_large = com.michaelzhao.beephotoeditor.R.id.align_center;
        public static final int messenger_button_send_white_large = com.michaelzhao.beephotoeditor.R.id.align_right;
        public static final int messenger_button_send_white_round = com.michaelzhao.beephotoeditor.R.id.vertical_align_top;
        public static final int messenger_button_send_blue_small = com.michaelzhao.beephotoeditor.R.id.vertical_align_middle;
        public static final int com_facebook_tooltip_bubble = com.michaelzhao.beephotoeditor.R.id.vertical_align_bottom;
        public static final int com_facebook_smart_device_dialog_fragment = com.michaelzhao.beephotoeditor.R.id.vertical_align_justify;
    }
}
