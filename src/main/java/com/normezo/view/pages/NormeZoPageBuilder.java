package com.normezo.view.pages;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.sdk.NormeZo;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventTypes;
import com.normezo.sdk.NormeZoConfiguration;
import com.normezo.sdk.NormeZoGeneralCons.NormeZoAppType;
import com.normezo.sdk.NormeZoNetworkImageView;

/**
 * Builds the page of an event type: the layout of the template its page configuration chose (three
 * buttons style 1 when none), filled with the configured texts, colours and images, each falling
 * back to the SDK's own resource for the event type.
 */
public final class NormeZoPageBuilder {

    /**
     * Static helpers only.
     */
    private NormeZoPageBuilder() {
    }

    /**
     * Returns the page's root view; the option buttons (ids normeZoOption1Btn to normeZoOption3Btn)
     * report their clicks to listener.
     */
    public static View build(Activity activity, NormeZoEventTypes eventType, View.OnClickListener listener) {
        NormeZoConfiguration.NormeZoPageConf pageConf = NormeZo.getConf().getUiConfByEventType(eventType);
        byte template = pageConf.getUITemplateId();
        int layout;
        if (template == NormeZoConfiguration.NormeZoPageConf.UI_TEMPLATE_TWO_BUTTONS_STYLE_1) {
            layout = R.layout.tap_reason_two_btn_style1_dialog;
        } else if (template == NormeZoConfiguration.NormeZoPageConf.UI_TEMPLATE_THREE_BUTTONS_STYLE_2) {
            layout = R.layout.tap_reason_three_btn_style2_dialog;
        } else if (template == NormeZoConfiguration.NormeZoPageConf.UI_TEMPLATE_TWO_BUTTONS_STYLE_2) {
            layout = R.layout.tap_reason_two_btn_style2_dialog;
        } else {
            // An unknown template id is changed to three buttons style 1, so configure styles the
            // same template whose layout is inflated.
            template = NormeZoConfiguration.NormeZoPageConf.UI_TEMPLATE_THREE_BUTTONS_STYLE_1;
            layout = R.layout.tap_reason_three_btn_style1_dialog;
        }
        NormeZoStyledPageConfiguration page = configure(activity, eventType, pageConf, template);
        // With no parent, the layout's own layout_ attributes on its root are not applied; the
        // Activity sets the view as its content.
        View root = LayoutInflater.from(activity).inflate(layout, null);
        bind(root, page, listener);
        return root;
    }

    private static NormeZoStyledPageConfiguration configure(Context context, NormeZoEventTypes eventType,
            NormeZoConfiguration.NormeZoPageConf pageConf, byte template) {
        // style2 covers both style-2 templates, but only the three-button one gets coloured option
        // backgrounds.
        boolean style2 = template == NormeZoConfiguration.NormeZoPageConf.UI_TEMPLATE_THREE_BUTTONS_STYLE_2
                || template == NormeZoConfiguration.NormeZoPageConf.UI_TEMPLATE_TWO_BUTTONS_STYLE_2;
        boolean colouredButtons = template == NormeZoConfiguration.NormeZoPageConf.UI_TEMPLATE_THREE_BUTTONS_STYLE_2;
        NormeZoAppType appType = eventType.getAppType();
        boolean rate = eventType == NormeZoEventTypes.REQUEST_FOR_RATE_EVENT;
        boolean feedback = eventType == NormeZoEventTypes.FEEDBACK_EVENT;

        NormeZoStyledPageConfiguration page = new NormeZoStyledPageConfiguration();
        // On share pages this app icon also becomes option 1's drawable.
        int icon = rate ? R.drawable.tap_reason_rate_stars : feedback ? R.drawable.tap_reason_feedback_4 : appIcon(appType);
        page.setShowTopIcon(pageConf.isShowTopIcon());
        page.setTopIconDrawable(pageConf, icon, context);
        page.setMainTitle(pageConf, rate ? R.string.tap_reason_rate_dialog_main_title_text
                : feedback ? R.string.tap_reason_feedback_dialog_main_title_text : R.string.tap_reason_share_app_main_title_text,
                context, template == NormeZoConfiguration.NormeZoPageConf.UI_TEMPLATE_TWO_BUTTONS_STYLE_2);
        page.setSecondaryTitle(pageConf, context, rate ? R.string.tap_reason_rate_dialog_secondary_title_text
                : feedback ? R.string.tap_reason_feedback_dialog_secondary_title_text : R.string.tap_reason_share_app_secondary_title_text);
        page.setHeaderBGColor(pageConf, rate ? R.color.tap_reason_belize_hole_blue : feedback ? R.color.tap_reason_pumkin_orange
                : appColor(appType, false), context);
        // Style 1 always uses dark grey; style 2 uses white over the rate and feedback headers and
        // the app's title colour over its brand colour.
        page.setMainTitleTextColor(pageConf, !style2 ? R.color.tap_reason_midnight_blue_grey
                : (rate || feedback) ? R.color.tap_reason_white : appColor(appType, true), context);
        page.setSecondaryTitleTextColor(pageConf, style2 ? R.color.tap_reason_style2_default_text_color : R.color.tap_reason_concrete_grey, context);
        page.setBodyBGColor(pageConf, style2 ? R.color.tap_reason_cloud_grey : R.color.tap_reason_white, context);
        page.setSelectionBGColor(pageConf, style2 ? R.color.tap_reason_style2_selection_color : R.color.tap_reason_default_selected_color, context);
        page.setDefaultTextColor(pageConf, R.color.tap_reason_style2_default_text_color, context);
        page.setOptionsSeparatorText(pageConf, context, R.string.tap_reason_options_separator_text);

        page.setOption1BtnText(pageConf, context, rate ? R.string.tap_reason_rate_dialog_rate_app
                : feedback ? R.string.tap_reason_feedback_dialog_leave_feedback : R.string.tap_reason_share_app_option_btn);
        page.setOption1BtnTextIsBold(pageConf.isOption1BtnTextIsBold());
        page.setOption1BtnTextShowIcon(pageConf.isOption1BtnTextShowIcon());
        page.setOption1BtnTextColor(pageConf, style2 ? R.color.tap_reason_3_btn_style2_btn_text_color : R.color.tap_reason_belize_hole_blue, context);
        page.setOption1BtnBGColor(pageConf, colouredButtons ? R.color.tap_reason_nephritis_green : R.color.tap_reason_white, context);
        // Rate pages show the store icon on option 1; other pages reuse the top icon.
        page.setOption1BtnDrawable(pageConf, rate ? R.drawable.tap_reason_google_play : icon, context);

        page.setOption2BtnText(pageConf, context, rate ? R.string.tap_reason_rate_dialog_needs_improvement
                : feedback ? R.string.tap_reason_feedback_dialog_leave_negative_feedback : R.string.tap_reason_share_app_leave_feedback);
        page.setOption2BtnTextIsBold(pageConf.isOption2BtnTextIsBold());
        page.setShowOption2Btn(pageConf.isShowOption2Btn());
        page.setOption2BtnTextColor(pageConf, R.color.tap_reason_midnight_blue_grey, context);
        page.setOption2BtnBGColor(pageConf, colouredButtons ? R.color.tap_reason_orange_orange : R.color.tap_reason_white, context);
        page.setOption2BtnDrawable(pageConf, R.drawable.tap_reason_feedback_4, context);

        page.setOption3BtnText(pageConf, context, rate ? R.string.tap_reason_rate_dialog_remind_later_option
                : feedback ? R.string.tap_reason_feedback_dialog_remind_later_option : R.string.tap_reason_share_app_remind_later_option_btn);
        page.setOption3BtnTextIsBold(pageConf.isOption3BtnTextIsBold());
        page.setShowOption3Btn(pageConf.isShowOption3Btn());
        page.setOption3BtnTextColor(pageConf, R.color.tap_reason_concrete_grey, context);
        page.setOption3BtnBGColor(pageConf, colouredButtons ? R.color.tap_reason_pomegranate_red : R.color.tap_reason_white, context);
        return page;
    }

    private static void bind(View root, NormeZoStyledPageConfiguration page, View.OnClickListener listener) {
        if (page.isShowTopIcon()) {
            image(root.findViewById(R.id.normeZoTopImg), page.getTopIconUrl(), page.getTopIconResourceId());
        } else {
            // Both the wrapper and the image are hidden, so no empty frame is left.
            hide(root.findViewById(R.id.normeZoTopImgWrapper));
            hide(root.findViewById(R.id.normeZoTopImg));
        }
        text(root.findViewById(R.id.normeZoMainHeaderTxt), page.getMainTitle(), page.getMainTitleTextColor(), false);
        text(root.findViewById(R.id.normeZoSecondaryHeaderTxt), page.getSecondaryTitle(), page.getSecondaryTitleTextColor(), false);
        background(root.findViewById(R.id.normeZoMainMsgLayout), page.getBodyBGColor());
        background(root.findViewById(R.id.normeZoMainHeaderLayout), page.getHeaderBGColor());
        background(root.findViewById(R.id.normeZoBodyLayout), page.getBodyBGColor());

        // Where the template shows an option's colour as a strip, the row itself stays plain.
        View colour1 = root.findViewById(R.id.normeZoOption1ColorView);
        background(colour1, page.getOption1BtnBGColor());
        background(root.findViewById(R.id.normeZoOption2ColorView), page.getOption2BtnBGColor());
        background(root.findViewById(R.id.normeZoOption3ColorView), page.getOption3BtnBGColor());
        // Only option 1's strip is checked, so a layout with a strip for option 1 is assumed to
        // have strips for all three options.
        boolean strips = colour1 != null;

        // Option 1 is always shown and wired; only options 2 and 3 can be hidden.
        option(root.findViewById(R.id.normeZoOption1Btn), strips ? page.getBodyBGColor() : page.getOption1BtnBGColor(),
                page.getSelectionBGColor(), listener);
        text(root.findViewById(R.id.normeZoOption1BtnTxt), page.getOption1BtnText(), page.getOption1BtnTextColor(), page.isOption1BtnTextIsBold());
        if (page.isOption1BtnTextShowIcon()) {
            image(root.findViewById(R.id.normeZoOption1BtnIcn), page.getOption1BtnUrl(), page.getOption1BtnResourceId());
        } else {
            hide(root.findViewById(R.id.normeZoOption1BtnIcn));
        }

        if (page.isShowOption2Btn()) {
            option(root.findViewById(R.id.normeZoOption2Btn), strips ? page.getBodyBGColor() : page.getOption2BtnBGColor(),
                    page.getSelectionBGColor(), listener);
            text(root.findViewById(R.id.normeZoOption2BtnTxt), page.getOption2BtnText(), page.getOption2BtnTextColor(), page.isOption2BtnTextIsBold());
            image(root.findViewById(R.id.normeZoOption2BtnIcn), page.getOption2BtnUrl(), page.getOption2BtnResourceId());
            // The separator text is set only when option 2 shows, because it sits between options
            // 1 and 2.
            text(root.findViewById(R.id.normeZoOptionsSeparatorTxt), page.getOptionsSeparatorText(), page.getDefaultTextColor(), false);
        } else {
            // Without option 2, the separator below option 1 and the separator text go too, so no
            // divider is left dangling.
            hide(root.findViewById(R.id.normeZoOption2Btn));
            hide(root.findViewById(R.id.normeZoOption2BtnLayout));
            hide(root.findViewById(R.id.normeZoOptionsSeparatorLayout));
            hide(root.findViewById(R.id.normeZoOption1BtnSeparator));
        }

        if (page.isShowOption3Btn()) {
            option(root.findViewById(R.id.normeZoOption3Btn), strips ? page.getBodyBGColor() : page.getOption3BtnBGColor(),
                    page.getSelectionBGColor(), listener);
            text(root.findViewById(R.id.normeZoOption3BtnTxt), page.getOption3BtnText(), page.getOption3BtnTextColor(), page.isOption3BtnTextIsBold());
        } else {
            // Hiding option 3 also hides the separator above it.
            hide(root.findViewById(R.id.normeZoOption3Btn));
            hide(root.findViewById(R.id.normeZoOption2BtnSeparator));
        }
    }

    /**
     * Views that are missing or not TextViews are skipped, so a template can leave out any of
     * these views.
     */
    private static void text(View view, String text, int color, boolean bold) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text);
            textView.setTextColor(color);
            // A null family with a style uses the default typeface, replacing any typeface set in
            // the layout.
            textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private static void image(View view, String url, int resourceId) {
        // A URL is loaded only into the network view; with an empty URL, or for a plain ImageView,
        // the bundled resource is shown.
        if (view instanceof NormeZoNetworkImageView && !TextUtils.isEmpty(url)) {
            ((NormeZoNetworkImageView) view).loadUrl(url, resourceId);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resourceId);
        }
    }

    /**
     * Takes a colour value, not a resource id; views absent from the template are skipped.
     */
    private static void background(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    private static void option(View view, int color, int pressedColor, View.OnClickListener listener) {
        if (view != null) {
            StateListDrawable states = new StateListDrawable();
            // The pressed state must be added first: a StateListDrawable uses the first entry that
            // matches, and the empty state set added next matches every state.
            states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
            states.addState(new int[0], new ColorDrawable(color));
            // setBackground only exists from API 16, while setBackgroundDrawable works on all
            // levels.
            view.setBackgroundDrawable(states);
            // Sets the click listener only when the option view exists in the template.
            view.setOnClickListener(listener);
        }
    }

    private static void hide(View view) {
        if (view != null) {
            // GONE rather than INVISIBLE, so hidden parts take no space.
            view.setVisibility(View.GONE);
        }
    }

    private static int appIcon(NormeZoAppType appType) {
        // A null type gets the same heart icon as unlisted types.
        if (appType == null) {
            return R.drawable.tap_reason_pink_heart;
        }
        // TWITTER has no icon case and falls through to the heart.
        switch (appType) {
            case FACEBOOK:
                return R.drawable.tap_reason_facebook_6;
            case WHATSAPP:
                return R.drawable.tap_reason_whatsapp_3;
            case WECHAT:
                return R.drawable.tap_reason_wechat_2;
            case KAKAO:
                return R.drawable.tap_reason_kakao_2;
            case VK:
                return R.drawable.tap_reason_vk_3;
            case KIK:
                return R.drawable.tap_reason_kik_1;
            case LINE:
                return R.drawable.tap_reason_line_2;
            case VIBER:
                return R.drawable.tap_reason_viber_1;
            case SMS:
                return R.drawable.tap_reason_sms_1;
            case HANGOUTS:
                return R.drawable.tap_reason_google_hangouts_1;
            default:
                return R.drawable.tap_reason_pink_heart;
        }
    }

    /**
     * The app's brand colour, or the colour of text on it.
     */
    private static int appColor(NormeZoAppType appType, boolean title) {
        // A null type gets white text on blue, while unlisted types get white text on green.
        if (appType == null) {
            return title ? R.color.tap_reason_white : R.color.tap_reason_belize_hole_blue;
        }
        switch (appType) {
            case TWITTER:
                return title ? R.color.tap_reason_twitter_title : R.color.tap_reason_twitter_bg;
            case FACEBOOK:
                return title ? R.color.tap_reason_facebook_title : R.color.tap_reason_facebook_bg;
            case WHATSAPP:
                return title ? R.color.tap_reason_whatsapp_title : R.color.tap_reason_whatsapp_bg;
            case WECHAT:
                return title ? R.color.tap_reason_wechat_title : R.color.tap_reason_wechat_bg;
            case KAKAO:
                return title ? R.color.tap_reason_kakao_title : R.color.tap_reason_kakao_bg;
            case VK:
                return title ? R.color.tap_reason_vk_title : R.color.tap_reason_vk_bg;
            case KIK:
                return title ? R.color.tap_reason_kik_title : R.color.tap_reason_kik_bg;
            case LINE:
                return title ? R.color.tap_reason_line_title : R.color.tap_reason_line_bg;
            case VIBER:
                return title ? R.color.tap_reason_viber_title : R.color.tap_reason_viber_bg;
            case SMS:
                return title ? R.color.tap_reason_sms_title : R.color.tap_reason_sms_bg;
            case HANGOUTS:
                return title ? R.color.tap_reason_google_hangouts_title : R.color.tap_reason_google_hangouts_bg;
            default:
                return title ? R.color.tap_reason_white : R.color.tap_reason_green;
        }
    }
}
