/*
 * Builds and runs a dialog for editing a shape's style. open inflates a layout and puts a
 * ShapeStyle view at its top, which both previews the style and holds its values. It then wires
 * the shape grid, fill, stroke, pattern, opacity, transform and shadow controls to listener
 * objects, each given this panel and that ShapeStyle. The PanelDialog it creates is kept in
 * dialog, so show, hide and dismiss need open to have run first. Results and cancellation reach
 * the caller's ShapeStyleListener through PanelResultListener and PanelCancelListener. An inner
 * color picker held in innerDialog receives forwarded colors and is closed with the panel.
 */
package app.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import graphic.shape.ShapeLibrary;
import graphic.shape.ShapeSettings;
import graphic.shape.StyleMap;
import lib.ui.widget.AnchoredPopup;
import lib.ui.widget.ColorPickerHost;
import lib.ui.widget.LColorCodeView;
import lib.ui.widget.LGraphicColorView;
import lib.ui.widget.LPageLayout;
import lib.ui.widget.LRangeButton;
import lib.ui.widget.LSlider;
import lib.ui.widget.LTabBar;
import lib.ui.widget.PanelDialog;
import lib.ui.widget.ViewUtil;
import res.ResHelper;

/**
 * Implements ColorPickerHost so that picker colors and dismiss requests addressed to the panel can
 * be passed on to innerDialog.
 */
public class ShapeStylePanel implements ColorPickerHost {
    /**
     * Callbacks given to open, which hands them to PanelResultListener. onChangeWithPrevious also
     * carries the map the panel was opened with.
     */
    public interface ShapeStyleListener {
        void onChange(StyleMap map);
        void onChangeWithPrevious(StyleMap map, StyleMap previousMap);
        void onCancel();
    }

    /**
     * Null until open finishes, so calling show, hide or dismiss before open throws a
     * NullPointerException.
     */
    private PanelDialog dialog;
    /**
     * The currently open nested picker host, or null. dismiss closes it and clears it, and
     * setPickerColor forwards to it.
     */
    ColorPickerHost innerDialog;
    /**
     * Read only inside open, where it is applied to the fill and stroke color views. Changing it
     * after open leaves an already built panel unchanged.
     */
    boolean pickerEnabled = false;

    public void show() {
        dialog.setVisible(true);
    }

    @Override
    public void dismiss() {
        // Closes the inner picker before the panel and clears the reference, so later
        // setPickerColor calls are ignored rather than sent to a closed picker.
        if (innerDialog != null) {
            innerDialog.dismiss();
            innerDialog = null;
        }
        dialog.dismiss();
    }
    @Override
    public void setPickerColor(int color) {
        // With no inner picker open, the color is dropped.
        if (innerDialog != null) {
            innerDialog.setPickerColor(color);
        }
    }

    public void setPickerEnabled(boolean enabled) {
        // Takes effect only for the next open call.
        pickerEnabled = enabled;
    }

    /**
     * Shows a hue slider in a popup under the gradient-angle button. isFill true edits the fill
     * gradient, and false edits the stroke gradient.
     */
    final void buildHuePopup(Context context, ShapeStyle mapStyle,
                             LGraphicColorView graphicColorView,
                             ImageButton imageButton, boolean isFill) {
        int margin = ResHelper.dpToPx(context, 6);
        int toggleWidth = ResHelper.dpToPx(context, 120);
        LinearLayout hueLayout = new LinearLayout(context);
        hueLayout.setPadding(margin, margin, margin, margin);
        hueLayout.setGravity(Gravity.CENTER_VERTICAL);
        hueLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Anchors to the button's parent row so the popup can be as wide as that row. A button
        // with no parent anchors the popup to itself.
        View anchor = (View)imageButton.getParent();
        if (anchor == null) {
            anchor = imageButton;
        }
        // Uses the anchor's current width, which is 0 if it has not been laid out yet.
        hueLayout.setMinimumWidth(anchor.getWidth());
        LSlider slider = new LSlider(context);
        // One slider step for each degree of the gradient angle.
        slider.setRange(0, 359);
        // isFill picks whether the fill gradient angle or the stroke gradient angle is read.
        int progress = isFill ?
            mapStyle.getFillColor().getGradientAngle() : mapStyle.getStrokeColor().getGradientAngle();
        // The slider shows the stored angle shifted by 180 and wrapped. For example, a stored 0
        // shows at 180, and a stored 270 gives (270+180)%360 = 90.
        slider.setProgress((progress + 180) % 360);
        // The same isFill flag goes to the listener, together with the color view whose gradient
        // it changes.
        slider.setOnSliderChangeListener(new HueChangeListener(
            this, isFill, mapStyle, graphicColorView
        ));
        // The range button is tied to the slider and sits to its left with its width capped at
        // 120dp.
        LRangeButton rangeButton = new LRangeButton(slider, context);
        rangeButton.setText(ResHelper.getString(context, 145));
        rangeButton.setMaxWidth(toggleWidth);
        LinearLayout.LayoutParams wLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wLayoutParams.setMarginEnd(ResHelper.dpToPx(context, 8));
        hueLayout.addView(rangeButton, wLayoutParams);
        // Weight 1 makes the slider take all the width left after the button.
        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        );
        hueLayout.addView(slider, lLayoutParams);
        AnchoredPopup popup = new AnchoredPopup(context);
        popup.setContentView(hueLayout);
        popup.show(anchor);
    }

    /**
     * Builds an opacity slider popup under the button's row, laid out the same way as the hue
     * popup.
     */
    void buildAlphaPopup(Context context, ShapeStyle style, Button button) {
        int margin = ResHelper.dpToPx(context, 6);
        int toggleWidth = ResHelper.dpToPx(context, 120);
        LinearLayout alphaLayout = new LinearLayout(context);
        alphaLayout.setPadding(margin, margin, margin, margin);
        alphaLayout.setGravity(Gravity.CENTER_VERTICAL);
        alphaLayout.setOrientation(LinearLayout.HORIZONTAL);
        View anchor = (View)button.getParent();
        if (anchor == null) {
            anchor = button;
        }
        alphaLayout.setMinimumWidth(anchor.getWidth());
        LSlider alphaSlider = new LSlider(context);
        // 0 to 255 covers one 8-bit alpha channel, which matches getOpacity's scale as shown in
        // the opacity button text.
        alphaSlider.setRange(0, 0xFF);
        alphaSlider.setProgress(style.getOpacity());
        // The listener gets the same label string used for the range button and the opacity button
        // text, along with the button itself.
        String opacityString = ResHelper.getString(context, 99);
        alphaSlider.setOnSliderChangeListener(new AlphaChangeListener(
            this, style, button, opacityString
        ));
        LRangeButton rangeButton = new LRangeButton(alphaSlider, context);
        rangeButton.setText(ResHelper.getString(context, 99));
        rangeButton.setMaxWidth(toggleWidth);
        LinearLayout.LayoutParams wLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        wLayoutParams.setMarginEnd(ResHelper.dpToPx(context, 8));
        alphaLayout.addView(rangeButton, wLayoutParams);
        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Set separately, with the same effect as the three-argument constructor used in
        // buildHuePopup.
        lLayoutParams.weight = 1f;
        alphaLayout.addView(alphaSlider, lLayoutParams);
        AnchoredPopup popup = new AnchoredPopup(context);
        popup.setContentView(alphaLayout);
        popup.show(anchor);
    }

    public static void storeValue(String category, StyleMap map, int color) {
        // Static pass-through to ShapeStyle.storeValue, needing no panel instance.
        ShapeStyle.storeValue(category, map, color);
    }

    /**
     * Builds the whole panel from the previous style and shows it as a new PanelDialog, replacing
     * any earlier dialog reference. previousMap may be null. In that case the tab index falls back
     * to 0, and that fact is passed to PanelResultListener.
     */
    public void open(
            Context context, String colorCategory, float previousProportion,
            StyleMap previousMap, int alpha,
            String replacementColorDescr, ShapeSettings mergeMap,
            ShapeStyleListener styleListener
    ) {
        // The result listener receives this along with previousMap.
        boolean noPreviousMap = previousMap == null;
        // Inflated without a parent, because the root becomes the dialog content later through
        // setContent.
        LinearLayout view = (LinearLayout)LayoutInflater.from(context).inflate(
            com.michaelzhao.beephotoeditor.R.layout.shape_style_panel, null
        );
        ColorStateList colors = ResHelper.getIconColorStateList(context);
        // mapStyle is the preview view and also the model that every control below reads from and
        // writes to.
        ShapeStyle mapStyle = new ShapeStyle(context);
        mapStyle.setBackground(ResHelper.getBackgroundDrawable(context, null));
        mapStyle.setSettings(mergeMap);
        mapStyle.setProportion(previousProportion);
        // setStyle runs after settings and proportion have been applied. It receives the color
        // category, previous map, alpha and replacement color description.
        mapStyle.setStyle(colorCategory, previousMap, alpha, replacementColorDescr);
        // Index 0 places the preview above the inflated tab bar and pages.
        view.addView(mapStyle, 0);
        PanelDialog.EventHandler eventHandler = new DialogCloseListener(this, context, mapStyle);
        // The handler is initialised here and given to the dialog near the end of open.
        eventHandler.init();
        LTabBar lTabBar = (LTabBar)view.findViewById(com.michaelzhao.beephotoeditor.R.id.tabbar);
        String[] tabTitles = {
            ResHelper.getString(context, 563),
            ResHelper.getString(context, 574),
            ResHelper.getString(context, 575),
            ResHelper.getString(context, 581)
        };
        // Restores the last tab from the string under "ShapeTabIndex". A value that fails to parse
        // leaves 0 in place, and an out-of-range value such as "7" with four tabs is reset to 0.
        int tabIndex = 0;
        if (previousMap != null) {
            String s = (String)previousMap.get("ShapeTabIndex");
            if (s != null) {
                try {
                    tabIndex = Integer.parseInt(s);
                } catch (Exception e) { }
                if (tabIndex < 0 || tabIndex >= tabTitles.length) {
                    tabIndex = 0;
                }
            }
        }
        lTabBar.setItems(tabTitles, tabIndex);
        // Links the tab bar to the page layout so that selecting a tab switches pages.
        lTabBar.setupWithPageLayout((LPageLayout)view.findViewById(com.michaelzhao.beephotoeditor.R.id.pagelayout));

        ImageButton linePatternButton = (ImageButton)view.findViewById(com.michaelzhao.beephotoeditor.R.id.line_pattern_button);
        // Hidden when the current style has no line pattern. The same button is also given to each
        // shape listener and to the fill pattern listeners.
        linePatternButton.setVisibility(mapStyle.hasLinePattern() ? View.VISIBLE : View.GONE);

        // The shape list decides how many grid buttons are made and in what order.
        ArrayList<ShapeLibrary.ShapeEntry> shapeList = ShapeLibrary.getInstance(context).getShapes(context);
        int itemCount = shapeList.size();

        ScrollView scrollView = (ScrollView)view.findViewById(com.michaelzhao.beephotoeditor.R.id.layout_shape);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.weight = 1f;

        // shape buttons, four to a row
        int i = 0;
        LinearLayout lineLayout = null;
        // The array is filled as the loop runs. Every shape listener holds the same array object,
        // so by the time a click happens all entries are set.
        ImageButton[] imageButtons = new ImageButton[itemCount];
        for (; i < itemCount; i++) {
            String shapeKey = shapeList.get(i).getKey();
            // Starts a new row at i = 0, 4, 8 and so on. The null check covers the first pass.
            if (lineLayout == null || i % 4 == 0) {
                lineLayout = new LinearLayout(context);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(lineLayout);
            }
            ImageButton imageButton = new ImageButton(context);
            Drawable drawable = ResHelper.tint(
                shapeList.get(i).getIcon(context), colors
            );
            imageButton.setImageDrawable(drawable);
            imageButton.setOnClickListener(new ShapeButtonClickListener(
                this, mapStyle, shapeKey, itemCount, imageButtons,
                shapeList, linePatternButton, colors
            ));
            // Only the button whose key equals the style's current shape key starts selected.
            imageButton.setSelected(shapeKey.equals(mapStyle.getShapeKey()));
            lineLayout.addView(imageButton, layoutParams);
            imageButtons[i] = imageButton;
        }
        // pad the last row so the buttons keep equal widths
        int mod = i % 4;
        if (mod != 0) {
            for (int x = mod; x < 4; x++) {
                TextView space = new TextView(context);
                lineLayout.addView(space, layoutParams);
            }
        }

        LGraphicColorView graphicColorView =
            (LGraphicColorView)view.findViewById(com.michaelzhao.beephotoeditor.R.id.fill_color);
        // Applied before the color is set and the listener attached.
        graphicColorView.setPickerEnabled(pickerEnabled);
        graphicColorView.setColor(mapStyle.getFillColor());
        graphicColorView.setOnEventListener(new FillColorListener(this, mapStyle));

        // Opens buildHuePopup for the fill gradient, given the color view it should refresh.
        ImageButton fillGradientButton = (ImageButton)view.findViewById(com.michaelzhao.beephotoeditor.R.id.fill_gradient_angle);
        fillGradientButton.setImageResource(com.michaelzhao.beephotoeditor.R.drawable.ic_gradient);
        fillGradientButton.setOnClickListener(new FillGradientAngleListener(
            this, context, mapStyle, graphicColorView, fillGradientButton
        ));

        ImageButton fillStyleButton = (ImageButton)view.findViewById(com.michaelzhao.beephotoeditor.R.id.fill_style);
        Drawable fillDrawable = ResHelper.getTintedDrawable(
            context, com.michaelzhao.beephotoeditor.R.drawable.ic_style, colors
        );
        fillStyleButton.setImageDrawable(fillDrawable);
        // previousProportion goes to the style listener along with mapStyle.
        fillStyleButton.setOnClickListener(new FillStyleListener(
            this, mapStyle, context, previousProportion
        ));

        View fillLayout0 = view.findViewById(com.michaelzhao.beephotoeditor.R.id.layout_fill_row0);
        View fillLayout1 = view.findViewById(com.michaelzhao.beephotoeditor.R.id.layout_fill_row1);
        Button fillButton = (Button)view.findViewById(com.michaelzhao.beephotoeditor.R.id.fill_button);
        fillButton.setOnClickListener(new FillButtonListener(
            this, fillButton, fillLayout0, fillLayout1, context, mapStyle
        ));
        // The fill toggle's state comes from the style. Both fill rows are enabled or disabled to
        // match, and the button text is chosen to match; FillButtonListener receives the same
        // views to change them later.
        fillButton.setSelected(mapStyle.isFillEnabled());
        if (fillButton.isSelected()) {
            ViewUtil.setEnabled(fillLayout0, true, fillButton);
            ViewUtil.setEnabled(fillLayout1, true, fillButton);
            fillButton.setText(ResHelper.getString(context, 86));
        }
        else {
            ViewUtil.setEnabled(fillLayout0, false, fillButton);
            ViewUtil.setEnabled(fillLayout1, false, fillButton);
            fillButton.setText(ResHelper.getString(context, 85));
        }

        // Pattern choice is split in two. The click listener opens the chooser, and
        // FillPatternListener applies the result to mapStyle and the button preview.
        FillPatternListener fillPatternListener = new FillPatternListener(
            this, mapStyle, linePatternButton, colors
        );
        linePatternButton.setOnClickListener(new FillPatternClickListener(
            this, context, linePatternButton, fillPatternListener
        ));
        // Draws the current line pattern on the button once at build time.
        PatternPreviewHelper.updateButton(linePatternButton, mapStyle.getLinePattern(), colors);

        Button opacityButton = (Button)view.findViewById(com.michaelzhao.beephotoeditor.R.id.opacity_button);
        opacityButton.setOnClickListener(new OpacityClickListener(
            this, context, mapStyle, opacityButton
        ));
        // Shows the label followed by the 0 to 255 opacity, for example "label - 255".
        opacityButton.setText(
            ResHelper.getString(context, 99) + " - " + mapStyle.getOpacity()
        );

        Button transformButton = (Button)view.findViewById(com.michaelzhao.beephotoeditor.R.id.choice_button);
        transformButton.setOnClickListener(new TransformClickListener(
            this, mapStyle, context, transformButton
        ));
        // The button text is the label of the current transform.
        transformButton.setText(mapStyle.getTransform().getLabel(context));
        LGraphicColorView strokeView =
            (LGraphicColorView)view.findViewById(com.michaelzhao.beephotoeditor.R.id.stroke_color);
        strokeView.setPickerEnabled(pickerEnabled);
        strokeView.setColor(mapStyle.getStrokeColor());
        strokeView.setOnEventListener(new StrokeColorListener(this, mapStyle));

        ImageButton strokeGradientButton = (ImageButton)view.findViewById(com.michaelzhao.beephotoeditor.R.id.stroke_gradient_angle);
        strokeGradientButton.setImageResource(com.michaelzhao.beephotoeditor.R.drawable.ic_gradient);
        strokeGradientButton.setOnClickListener(new StrokeGradientAngleListener(
            this, context, mapStyle, strokeView, strokeGradientButton
        ));

        ImageButton strokeStyleButton =
            (ImageButton)view.findViewById(com.michaelzhao.beephotoeditor.R.id.stroke_style);
        Drawable drawable = ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_style, colors);
        strokeStyleButton.setImageDrawable(drawable);
        strokeStyleButton.setOnClickListener(new StrokeStyleListener(
            this, mapStyle, context, previousProportion
        ));

        LinearLayout thicknessLayout =
            (LinearLayout)view.findViewById(com.michaelzhao.beephotoeditor.R.id.stroke_thickness_layout);
        LSlider thicknessSlider = new LSlider(context);
        // Stroke thickness runs from 0 to 100, matching the range of the shadow distance and blur
        // sliders.
        thicknessSlider.setRange(0, 100);
        thicknessSlider.setProgress(mapStyle.getStrokeThickness());
        thicknessSlider.setOnSliderChangeListener(new StrokeThicknessListener(this, mapStyle));
        // Unlike the shadow controls, the thickness slider and its button are created in code and
        // appended to an existing layout.
        LRangeButton thicknessButton = new LRangeButton(thicknessSlider, context);
        thicknessButton.setText(ResHelper.getString(context, 152));
        thicknessButton.setMaxWidth(ResHelper.dpToPx(context, 120));
        thicknessLayout.addView(thicknessButton);
        LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        pLayoutParams.weight = 1f;
        thicknessLayout.addView(thicknessSlider, pLayoutParams);

        ImageButton strokePatternButton =
            (ImageButton)view.findViewById(com.michaelzhao.beephotoeditor.R.id.stroke_pattern_button);
        // Same two-part pattern flow as the fill pattern, applied to the stroke pattern.
        StrokePatternListener strokePatternListener = new StrokePatternListener(
            this, mapStyle, strokePatternButton, colors
        );
        strokePatternButton.setOnClickListener(new StrokePatternClickListener(
            this, context, strokePatternButton, strokePatternListener
        ));
        PatternPreviewHelper.updateButton(strokePatternButton, mapStyle.getStrokePattern(), colors);

        int toggleWidth = ResHelper.dpToPx(context, 120);
        LSlider shadowDistanceSlider =
            (LSlider)view.findViewById(com.michaelzhao.beephotoeditor.R.id.shadow_distance_slider);
        shadowDistanceSlider.setRange(0, 100);
        shadowDistanceSlider.setProgress(mapStyle.getShadowDistance());
        shadowDistanceSlider.setOnSliderChangeListener(
            new ShadowDistanceListener(this, mapStyle)
        );
        // The shadow range buttons come from the layout and are linked to their sliders with
        // setSlider instead of through the constructor.
        LRangeButton shadowButton =
            (LRangeButton)view.findViewById(com.michaelzhao.beephotoeditor.R.id.shadow_distance_button);
        shadowButton.setMaxWidth(toggleWidth);
        shadowButton.setText(ResHelper.getString(context, 134));
        shadowButton.setSlider(shadowDistanceSlider);
        LSlider shadowAngleSlider =
            (LSlider)view.findViewById(com.michaelzhao.beephotoeditor.R.id.shadow_angle_slider);
        // The shadow angle runs from 0 to 360 inclusive, unlike the hue slider's 0 to 359.
        shadowAngleSlider.setRange(0, 360);
        shadowAngleSlider.setProgress(mapStyle.getShadowAngle());
        shadowAngleSlider.setOnSliderChangeListener(
            new ShadowAngleListener(this, mapStyle)
        );
        LRangeButton angleButton =
            (LRangeButton)view.findViewById(com.michaelzhao.beephotoeditor.R.id.shadow_angle_button);
        angleButton.setMaxWidth(toggleWidth);
        angleButton.setText(ResHelper.getString(context, 131));
        angleButton.setSlider(shadowAngleSlider);
        LSlider shadowBlurSlider =
            (LSlider)view.findViewById(com.michaelzhao.beephotoeditor.R.id.shadow_blur_slider);
        shadowBlurSlider.setRange(0, 100);
        shadowBlurSlider.setProgress(mapStyle.getShadowBlur());
        shadowBlurSlider.setOnSliderChangeListener(
            new ShadowBlurListener(this, mapStyle)
        );
        LRangeButton blurButton =
            (LRangeButton)view.findViewById(com.michaelzhao.beephotoeditor.R.id.shadow_blur_button);
        blurButton.setMaxWidth(toggleWidth);
        blurButton.setText(ResHelper.getString(context, 580));
        blurButton.setSlider(shadowBlurSlider);
        LColorCodeView shadowColorView =
            (LColorCodeView)view.findViewById(com.michaelzhao.beephotoeditor.R.id.shadow_color);
        // Clicking the shadow color view is handled with mapStyle and the view, which shows the
        // current shadow color.
        shadowColorView.setOnClickListener(new ShadowColorClickListener(
            this, mapStyle, shadowColorView, context
        ));
        shadowColorView.setColor(mapStyle.getShadowColor());
        ImageButton shadowClearButton =
            (ImageButton)view.findViewById(com.michaelzhao.beephotoeditor.R.id.shadow_clear);
        Drawable shadowClearDrawable = ResHelper.getTintedDrawable(
            context, com.michaelzhao.beephotoeditor.R.drawable.ic_close, colors
        );
        shadowClearButton.setImageDrawable(shadowClearDrawable);
        // The clear listener is given only the distance and blur sliders, not the angle slider or
        // the color view.
        shadowClearButton.setOnClickListener(new ShadowClearListener(
            this, shadowDistanceSlider, shadowBlurSlider
        ));
        PanelDialog newDialog = new PanelDialog(context);
        newDialog.addButton(2, ResHelper.getString(context, 50));
        newDialog.addButton(0, ResHelper.getString(context, 52));
        // PanelResultListener gets the tab bar, so it can read the selected tab, plus the previous
        // map and whether one existed.
        newDialog.setButtonListener(new PanelResultListener(
            this, noPreviousMap, styleListener, mapStyle, lTabBar, previousMap
        ));
        // The dismiss listener gets the color category along with mapStyle.
        newDialog.setDismissListener(new PanelCancelListener(this, mapStyle, colorCategory));
        newDialog.setEventHandler(eventHandler);
        newDialog.setContent(view);
        newDialog.setMode(0);
        newDialog.setSize(100, 0);
        newDialog.show();
        // Stored only after show, so up to this point dialog still points to any earlier panel.
        dialog = newDialog;
    }

    public void hide() {
        // Hides the dialog without dismissing it, so show can make it visible again.
        dialog.setVisible(false);
    }

}
