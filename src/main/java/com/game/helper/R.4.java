package com.game.helper;

public final class R {

    public static final class style {
        public static final int ArcadeDialog;
        public static final int Theme_MyApplication = 2131821067;
        public static final int fullActivity = 2131821403;

        static {
            ArcadeDialog = 2131820552;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AnimatedVectorDrawable = {16843161};
        public static final int AnimatedVectorDrawable_android_drawable = 0;
        public static final int[] AnimatedVectorDrawableTarget = {16842755, 16843213};
        public static final int AnimatedVectorDrawableTarget_android_animation = 1;
        public static final int AnimatedVectorDrawableTarget_android_name = 0;
        public static final int[] Animator = {16843073, 16843160, 16843198, 16843199, 16843200, 16843486, 16843487, 2130904209};
        public static final int Animator_android_duration = 1;
        public static final int Animator_android_interpolator = 0;
        public static final int Animator_android_repeatCount = 3;
        public static final int Animator_android_repeatMode = 4;
        public static final int Animator_android_startOffset = 2;
        public static final int Animator_android_valueFrom = 5;
        public static final int Animator_android_valueTo = 6;
        public static final int Animator_vc_valueType = 7;
        public static final int[] AnnulusCustomizeView = {2130903093, 2130903094, 2130903606, 2130903737, 2130903927, 2130903930, 2130904103, 2130904110};
        public static final int AnnulusCustomizeView_annulusColor = 0;
        public static final int AnnulusCustomizeView_annulusWidth = 1;
        public static final int AnnulusCustomizeView_isShowText = 2;
        public static final int AnnulusCustomizeView_loadColor = 3;
        public static final int AnnulusCustomizeView_progress = 4;
        public static final int AnnulusCustomizeView_progressType = 5;
        public static final int AnnulusCustomizeView_textColor = 6;
        public static final int AnnulusCustomizeView_textSize = 7;
        public static final int[] BatteryView = {2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202};
        public static final int BatteryView_bv_border_color = 0;
        public static final int BatteryView_bv_border_padding = 1;
        public static final int BatteryView_bv_border_width = 2;
        public static final int BatteryView_bv_charging_speed = 3;
        public static final int BatteryView_bv_header_color = 4;
        public static final int BatteryView_bv_header_width = 5;
        public static final int BatteryView_bv_no_charging_color_high = 6;
        public static final int BatteryView_bv_orientation = 7;
        public static final int BatteryView_bv_power_color_high = 8;
        public static final int BatteryView_bv_power_color_low = 9;
        public static final int BatteryView_bv_power_color_medium = 10;
        public static final int BatteryView_bv_power_value_low = 11;
        public static final int BatteryView_bv_power_value_medium = 12;
        public static final int BatteryView_bv_radis = 13;
        public static final int[] BothEndsBothEndsAlignTextView = {2130903085, 2130903090};
        public static final int BothEndsBothEndsAlignTextView_alignOnlyOneLine = 0;
        public static final int BothEndsBothEndsAlignTextView_android_textColor = 1;
        public static final int[] CommonHomeBackground = {2130903141, 2130903151, 2130903152, 2130904159};
        public static final int CommonHomeBackground_bg_color = 0;
        public static final int CommonHomeBackground_bottom_is_curve = 1;
        public static final int CommonHomeBackground_bottom_type = 2;
        public static final int CommonHomeBackground_top_is_curve = 3;
        public static final int[] CommonUserBorderIcon = {2130903551, 2130904215};
        public static final int CommonUserBorderIcon_has_null = 0;
        public static final int CommonUserBorderIcon_view_width = 1;
        public static final int[] LightingAnimationView = {2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642};
        public static final int LightingAnimationView_la_colors = 0;
        public static final int LightingAnimationView_la_duration = 1;
        public static final int LightingAnimationView_la_k = 2;
        public static final int LightingAnimationView_la_play_mode = 3;
        public static final int LightingAnimationView_la_positions = 4;
        public static final int LightingAnimationView_la_radius = 5;
        public static final int LightingAnimationView_la_repeat = 6;
        public static final int LightingAnimationView_la_w = 7;
        public static final int[] MorphButton = {16843037, 2130904186, 2130904187, 2130904188, 2130904189, 2130904192, 2130904193, 2130904195};
        public static final int MorphButton_android_scaleType = 0;
        public static final int MorphButton_vc_autoStartAnimation = 1;
        public static final int MorphButton_vc_backgroundTint = 2;
        public static final int MorphButton_vc_backgroundTintMode = 3;
        public static final int MorphButton_vc_endDrawable = 4;
        public static final int MorphButton_vc_foregroundTint = 5;
        public static final int MorphButton_vc_foregroundTintMode = 6;
        public static final int MorphButton_vc_startDrawable = 7;
        public static final int[] PropertyAnimator = {16843489, 2130904194};
        public static final int PropertyAnimator_android_propertyName = 0;
        public static final int PropertyAnimator_vc_pathData = 1;
        public static final int[] SpinKitView = {2130903041, 2130903042};
        public static final int SpinKitView_SpinKit_Color = 0;
        public static final int SpinKitView_SpinKit_Style = 1;
        public static final int[] SuperPlayerIcon = {2130903550, 2130903582, 2130903583};
        public static final int SuperPlayerIcon_has_border = 0;
        public static final int SuperPlayerIcon_icon_has_null = 1;
        public static final int SuperPlayerIcon_icon_width = 2;
        public static final int[] Theme = {2130903795};
        public static final int Theme_morphButtonStyle = 0;
        public static final int[] VectorDrawable = {16842755, 16843093, 16843097, 16843551, 2130904185, 2130904202, 2130904203, 2130904210, 2130904211};
        public static final int VectorDrawableClipPath_android_name = 0;
        public static final int VectorDrawableClipPath_vc_pathData = 1;
        public static final int[] VectorDrawableClipPath = {16842755, 2130904194};
        public static final int VectorDrawableGroup_android_name = 0;
        public static final int VectorDrawableGroup_android_pivotX = 1;
        public static final int VectorDrawableGroup_android_pivotY = 2;
        public static final int VectorDrawableGroup_android_rotation = 5;
        public static final int VectorDrawableGroup_android_scaleX = 3;
        public static final int VectorDrawableGroup_android_scaleY = 4;
        public static final int VectorDrawableGroup_vc_translateX = 6;
        public static final int VectorDrawableGroup_vc_translateY = 7;
        public static final int[] VectorDrawableGroup = {16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130904204, 2130904205};
        public static final int VectorDrawablePath_android_name = 0;
        public static final int VectorDrawablePath_vc_fillAlpha = 1;
        public static final int VectorDrawablePath_vc_fillColor = 2;
        public static final int VectorDrawablePath_vc_pathData = 3;
        public static final int VectorDrawablePath_vc_strokeAlpha = 4;
        public static final int VectorDrawablePath_vc_strokeColor = 5;
        public static final int VectorDrawablePath_vc_strokeLineCap = 6;
        public static final int VectorDrawablePath_vc_strokeLineJoin = 7;
        public static final int VectorDrawablePath_vc_strokeMiterLimit = 8;
        public static final int VectorDrawablePath_vc_strokeWidth = 9;
        public static final int VectorDrawablePath_vc_trimPathEnd = 10;
        public static final int VectorDrawablePath_vc_trimPathOffset = 11;
        public static final int VectorDrawablePath_vc_trimPathStart = 12;
        public static final int VectorDrawable_android_alpha = 3;
        public static final int VectorDrawable_android_height = 1;
        public static final int VectorDrawable_android_name = 0;
        public static final int VectorDrawable_android_width = 2;
        public static final int VectorDrawable_vc_autoMirrored = 4;
        public static final int VectorDrawable_vc_tint = 5;
        public static final int VectorDrawable_vc_tintMode = 6;
        public static final int VectorDrawable_vc_viewportHeight = 7;
        public static final int VectorDrawable_vc_viewportWidth = 8;
        public static final int[] roundedimageview = {2130903143, 2130903144, 2130903145};
        public static final int roundedimageview_border_inside_color = 0;
        public static final int roundedimageview_border_outside_color = 1;
        public static final int roundedimageview_border_thickness = 2;

        private styleable() {
        }
    }
}
