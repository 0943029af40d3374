/*
 * Builds and drives a tabbed text-styling panel that edits one TextObject while mirroring each
 * change in a TextPreviewView pinned above the tabs. The constructor inflates the layout, seeds
 * every control and the preview from the object, and wires many small listener classes that call
 * back into the package-level helpers here. Settings move between the object and string maps:
 * toParamMap serializes the current state, and applyParams pushes a stored entry back into the
 * object, the controls and the preview. The same map format backs presets under one shared key and
 * a single history entry under a host-specific key. Typed text, angle and size reach the object
 * only when applyText runs.
 */
package app.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;

import com.google.android.material.textfield.TextInputLayout;

import core.display.ScreenInfo;
import core.format.TemplateText;
import core.object.FontInfo;
import core.object.GradientColor;
import core.object.TextFeatures;
import core.object.TextObject;
import data.settings.SettingsStore;
import lib.image.bitmap.BitmapHolder;
import res.ResHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import lib.ui.widget.LGraphicColorView;
import lib.ui.widget.LPageLayout;
import lib.ui.widget.LRangeButton;
import lib.ui.widget.LSlider;
import lib.ui.widget.LTabBar;
import lib.ui.widget.ListAdapterBase;
import lib.ui.widget.ListRowLayout;
import lib.ui.widget.PickerColorListener;
import lib.ui.widget.PopupDialog;
import lib.ui.widget.WidgetUtil;

/**
 * Acts as the popup state listener, the insert-text target and a color-picker relay. Its listener
 * objects hold a reference to this panel and reach it through the package-visible fields and
 * methods.
 */
public class TextEditorPanel implements PopupDialog.StateListener, TextInsertDialog.Listener, PickerColorListener {

	/* package */ final Context context;
	/* package */ final TextObject textItem;
	/* package */ final Host host;
	/* package */ final LinearLayout root;

	/**
	 * Kept so updateLayoutHeight can change the preview height in place and reapply the same
	 * params object.
	 */
	private final LinearLayout.LayoutParams previewParams;
	/* package */ final TextPreviewView preview;
	/**
	 * Holds the edited text; its content is copied into the text object only by applyText.
	 */
	private final EditText textInput;
	/**
	 * Its starting tab comes from the object's "TextBoxTabIndex" extra.
	 */
	private final LTabBar tabBar;
	/* package */ final Button wrapButton;
	/**
	 * Plus-icon button whose click is handled by HistoryClickListener.
	 */
	private final ImageButton historyButton;
	/* package */ final Map<String, String> fontNames;
	/* package */ final LGraphicColorView textColorView;
	/* package */ final LGraphicColorView outlineColorView;
	/* package */ final LGraphicColorView backgroundColorView;
	/**
	 * Alpha slider with range 0 to 255, kept in step with the object by applyParams.
	 */
	private final LSlider opacitySlider;
	private final LSlider outlineWidthSlider;
	/**
	 * Stays null when letter spacing is unsupported, so any code that uses it must check for null
	 * first, as applyParams does.
	 */
	private final LSlider letterSpacingSlider;
	private final LSlider lineHeightSlider;
	private final LSlider paddingXSlider;
	private final LSlider paddingYSlider;
	private final Button fontButton;
	/* package */ final CheckBox verticalWritingBox;
	/* package */ final Button gradientAngleButton;
	/* package */ final Button blurButton;
	/* package */ final Button shadowButton;
	/* package */ final Button innerShadowButton;
	/* package */ final Button blendModeButton;
	/* package */ final Button warpButton;
	/* package */ final Button perspectiveButton;
	/**
	 * Angle typed as text; toParamMap and applyText parse it, falling back to 0.0 when the parse
	 * fails.
	 */
	private final EditText angleInput;
	/**
	 * Whole-number size text; it is compared against the truncated object size so that an
	 * unchanged field keeps any fractional size.
	 */
	private final EditText sizeInput;
	/* package */ final Button initialPositionButton;
	/* package */ final CheckBox keepAspectRatioBox;

	/**
	 * Supplies the per-screen inputs: whether the fourth tab exists, whether the color picker is
	 * allowed, the font name map, the settings key prefix and the bitmap.
	 */
	public interface Host {
		boolean showEtcTab();
		boolean isPickerEnabled();
		Map<String, String> getFontNames();
		String getKeyPrefix();
		BitmapHolder getBitmap();
	}

	/**
	 * Each control is read from textItem and the preview is given the same value, so the two start
	 * out matching. The alignment button arrays are already allocated because field initializers
	 * run before this body.
	 */
	public TextEditorPanel(Context context, TextObject textItem, Host host) {
		String key;
		this.context = context;
		this.textItem = textItem;
		this.host = host;
		// Fetched once and reused for every preview and text update.
		this.fontNames = this.host.getFontNames();
		ColorStateList csl = ResHelper.getIconColorStateList(context);

		// Layout
		root = (LinearLayout) LayoutInflater.from(this.context).inflate(com.michaelzhao.beephotoeditor.R.layout.text_editor_panel, null);
		// Lets the root take focus in touch mode, so focus can sit on the panel instead of an
		// input field.
		root.setFocusableInTouchMode(true);
		// The two arrays are parallel and paired by index: the first view id gets the first label
		// id, and so on for all twelve entries.
		ResHelper.applyLabels(context, root, new int[] {
				com.michaelzhao.beephotoeditor.R.id.vertical_writing,
				com.michaelzhao.beephotoeditor.R.id.gradient_angle_text,
				com.michaelzhao.beephotoeditor.R.id.blur_text,
				com.michaelzhao.beephotoeditor.R.id.shadow_text,
				com.michaelzhao.beephotoeditor.R.id.inner_shadow_text,
				com.michaelzhao.beephotoeditor.R.id.blend_mode_text,
				com.michaelzhao.beephotoeditor.R.id.warp_text,
				com.michaelzhao.beephotoeditor.R.id.perspective_text,
				com.michaelzhao.beephotoeditor.R.id.angle_text,
				com.michaelzhao.beephotoeditor.R.id.text_size_text,
				com.michaelzhao.beephotoeditor.R.id.init_position_text,
				com.michaelzhao.beephotoeditor.R.id.keep_aspect_ratio,
		}, new int[] {
				597,
				145,
				580,
				581,
				582,
				314,
				583,
				135,
				131,
				598,
				607,
				165,
		}, 16);
		// Built in code rather than inflated, and inserted at index 0 below, so it sits above all
		// inflated content.
		preview = new TextPreviewView(this.context);
		// Forced left-to-right so the preview does not mirror under right-to-left locales.
		preview.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		preview.setBackground(ResHelper.getBackgroundDrawable(context, (String) null));
		// The starting height of 56 dp is replaced by updateLayoutHeight at the end of the
		// constructor.
		previewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.dpToPx(this.context, 56));
		root.addView(preview, 0, previewParams);

		// Pages and titles are collected in matching order, and that order sets the tab indexes
		// the tab bar reports.
		ArrayList<View> tabList = new ArrayList<>();
		ArrayList<String> titleList = new ArrayList<>();
		ScrollView textLayout = root.findViewById(com.michaelzhao.beephotoeditor.R.id.layout_text);
		tabList.add(textLayout);
		titleList.add(ResHelper.getString(this.context, 588));
		tabList.add(root.findViewById(com.michaelzhao.beephotoeditor.R.id.layout_property));
		titleList.add(ResHelper.getString(this.context, 589));
		tabList.add(root.findViewById(com.michaelzhao.beephotoeditor.R.id.layout_effect));
		titleList.add(ResHelper.getString(this.context, 590));
		// The fourth page joins the tabs only when the host asks for it; otherwise the page view
		// is removed from the layout near the end of the constructor.
		if (this.host.showEtcTab()) {
			tabList.add(root.findViewById(com.michaelzhao.beephotoeditor.R.id.layout_etc));
			titleList.add(ResHelper.getString(this.context, 591));
		}
		// Restores the last tab from the object's extras, falling back to 0 when the value is
		// missing, cannot be parsed or is out of range. For example, "3" with only three tabs
		// gives 0, and "abc" leaves 0 because the parse throws.
		int tabIndex = 0;
		key = (String) textItem.getExtra("TextBoxTabIndex");
		if (key != null) {
			try {
				tabIndex = Integer.parseInt(key);
			} catch (Exception ignore) {}
			if (tabIndex < 0 || tabIndex >= tabList.size()) {
				tabIndex = 0;
			}
		}
		tabBar = root.findViewById(com.michaelzhao.beephotoeditor.R.id.tabbar);
		// The titles become a String array whose positions line up with tabList.
		tabBar.setItems(titleList.toArray(new String[titleList.size()]), tabIndex);
		tabBar.setTabListener(new TextTabListener(this));
		tabBar.setupWithPageLayout((LPageLayout) root.findViewById(com.michaelzhao.beephotoeditor.R.id.pagelayout));

		textInput = root.findViewById(com.michaelzhao.beephotoeditor.R.id.text);
		// Set before the watcher is attached, so the initial fill does not reach TextInputWatcher.
		textInput.setText(textItem.getText());
		WidgetUtil.setupEditText(textInput);
		textInput.addTextChangedListener(new TextInputWatcher(this));
		WidgetUtil.bindScrollView(textInput, textLayout);
		// The preview receives the object's text directly, since the watcher was not attached
		// during the initial fill.
		preview.setText(textItem.getText(), this.fontNames);

		wrapButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.wrap);
		wrapButton.setText(ResHelper.getString(this.context, 592));
		wrapButton.setOnClickListener(new WrapButtonClickListener(this));
		// The wrap state is read from settings under the host prefix and defaults to off. The
		// button's selected flag is what applyText later checks.
		wrapButton.setSelected(SettingsStore.getInstance().getBoolean(this.host.getKeyPrefix() + ".AddText.WrapText", false));

		ImageButton specialCharButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.special_char);
		specialCharButton.setImageDrawable(ResHelper.getTintedDrawable(this.context, com.michaelzhao.beephotoeditor.R.drawable.ic_special_char, csl));
		specialCharButton.setOnClickListener(new SpecialCharClickListener(this));

		ImageButton textTemplateButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.text_template);
		textTemplateButton.setImageDrawable(ResHelper.getTintedDrawable(this.context, com.michaelzhao.beephotoeditor.R.drawable.ic_text, csl));
		textTemplateButton.setOnClickListener(new TextTemplateClickListener(this));

		historyButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.history);
		historyButton.setImageDrawable(ResHelper.getTintedDrawable(this.context, com.michaelzhao.beephotoeditor.R.drawable.ic_plus, csl));
		historyButton.setOnClickListener(new HistoryClickListener(this));

		// Read once, and all three color views get the same value.
		boolean pickerEnabled = this.host.isPickerEnabled();
		textColorView = root.findViewById(com.michaelzhao.beephotoeditor.R.id.text_color);
		textColorView.setText(ResHelper.getString(context, 561));
		textColorView.setPickerEnabled(pickerEnabled);
		outlineColorView = root.findViewById(com.michaelzhao.beephotoeditor.R.id.text_outline_color);
		outlineColorView.setText(ResHelper.getString(context, 575));
		outlineColorView.setPickerEnabled(pickerEnabled);
		backgroundColorView = root.findViewById(com.michaelzhao.beephotoeditor.R.id.text_background_color);
		backgroundColorView.setText(ResHelper.getString(context, 579));
		backgroundColorView.setPickerEnabled(pickerEnabled);
		// One listener instance serves all three color views.
		TextColorEventListener colorViewListener = new TextColorEventListener(this);
		textColorView.setOnEventListener(colorViewListener);
		outlineColorView.setOnEventListener(colorViewListener);
		backgroundColorView.setOnEventListener(colorViewListener);

		opacitySlider = root.findViewById(com.michaelzhao.beephotoeditor.R.id.opacity);
		// The full 8-bit alpha range, matching the value passed to the preview below.
		opacitySlider.setRange(0, 255);
		opacitySlider.setProgress(textItem.getAlpha());
		opacitySlider.setOnSliderChangeListener(new OpacitySliderListener(this));
		LRangeButton opacityButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.opacity_text);
		opacityButton.setText(ResHelper.getString(context, 99));
		opacityButton.setMaxLines(2);
		opacityButton.setSlider(opacitySlider);
		preview.setTextAlpha(textItem.getAlpha());

		outlineWidthSlider = root.findViewById(com.michaelzhao.beephotoeditor.R.id.outline_width);
		outlineWidthSlider.setRange(0, 100);
		outlineWidthSlider.setProgress(textItem.getOutlineSize());
		outlineWidthSlider.setOnSliderChangeListener(new OutlineWidthSliderListener(this));
		LRangeButton outlineWidthButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.outline_width_text);
		outlineWidthButton.setText(ResHelper.getString(context, 575));
		outlineWidthButton.setMaxLines(2);
		outlineWidthButton.setSlider(outlineWidthSlider);
		preview.setOutlineSize(textItem.getOutlineSize());

		// The whole row stays hidden unless the platform feature check passes, and then the slider
		// field is left null.
		if (TextFeatures.isLetterSpacingSupported()) {
			root.findViewById(com.michaelzhao.beephotoeditor.R.id.letter_spacing_layout).setVisibility(View.VISIBLE);
			letterSpacingSlider = root.findViewById(com.michaelzhao.beephotoeditor.R.id.letter_spacing);
			letterSpacingSlider.setRange(-25, 25);
			letterSpacingSlider.setProgress(textItem.getLetterSpacing());
			letterSpacingSlider.setOnSliderChangeListener(new LetterSpacingSliderListener(this));
			LRangeButton letterSpacingButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.letter_spacing_text);
			letterSpacingButton.setText(ResHelper.getString(context, 595));
			letterSpacingButton.setMaxLines(2);
			letterSpacingButton.setSlider(letterSpacingSlider);
			preview.setTextLetterSpacing(textItem.getLetterSpacing());
		} else {
			letterSpacingSlider = null;
		}

		lineHeightSlider = root.findViewById(com.michaelzhao.beephotoeditor.R.id.line_height);
		// Line height is edited between 50 and 150; bindPreview treats 100 as the default.
		lineHeightSlider.setRange(50, 150);
		lineHeightSlider.setProgress(textItem.getLineHeight());
		lineHeightSlider.setOnSliderChangeListener(new LineHeightSliderListener(this));
		LRangeButton lineHeightButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.line_height_text);
		lineHeightButton.setText(ResHelper.getString(context, 596));
		lineHeightButton.setMaxLines(2);
		lineHeightButton.setSlider(lineHeightSlider);
		preview.setTextLineHeight(textItem.getLineHeight());

		paddingXSlider = root.findViewById(com.michaelzhao.beephotoeditor.R.id.padding_x);
		paddingXSlider.setRange(0, 100);
		paddingXSlider.setProgress(textItem.getPaddingX());
		paddingXSlider.setOnSliderChangeListener(new PaddingXSliderListener(this));
		LRangeButton paddingXButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.padding_x_text);
		// Both padding sliders share one base label, told apart by an "(X)" or "(Y)" suffix.
		paddingXButton.setText(ResHelper.getString(context, 115) + "(X)");
		paddingXButton.setMaxLines(2);
		paddingXButton.setSlider(paddingXSlider);

		paddingYSlider = root.findViewById(com.michaelzhao.beephotoeditor.R.id.padding_y);
		paddingYSlider.setRange(0, 100);
		paddingYSlider.setProgress(textItem.getPaddingY());
		paddingYSlider.setOnSliderChangeListener(new PaddingYSliderListener(this));
		LRangeButton paddingYButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.padding_y_text);
		paddingYButton.setText(ResHelper.getString(context, 115) + "(Y)");
		paddingYButton.setMaxLines(2);
		paddingYButton.setSlider(paddingYSlider);

		// Font
		FontSelector fontSelector = new FontSelector(this);
		fontButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.font);
		fontButton.setOnClickListener(new FontClickListener(this, fontSelector));
		ImageButton fontPrevButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.font_prev);
		fontPrevButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_minus, csl));
		fontPrevButton.setOnClickListener(new FontPrevClickListener(this, fontSelector));
		ImageButton fontNextButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.font_next);
		fontNextButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_plus, csl));
		fontNextButton.setOnClickListener(new FontNextClickListener(this, fontSelector));
		// Runs after fontButton is assigned, because applyFont writes to that button. It also
		// stores the font back into the object.
		applyFont(textItem.getFont(), textItem.getFontSource());

		// Text Align
		for (int i = 0; i < alignButtonIds.length; i++) {
			// The button, label and value arrays share indexes, so button i shows label i and
			// selects value alignIndexes[i].
			alignButtons[i] = root.findViewById(alignButtonIds[i]);
			alignButtons[i].setText(ResHelper.getString(context, alignLabelIds[i]));
			alignButtons[i].setOnClickListener(new AlignClickListener(this, i));
		}
		// Exactly one button is selected when the object's align value is 0, 1 or 2; none is
		// selected for any other value.
		for (int i = 0; i < alignButtons.length; i++) {
			alignButtons[i].setSelected(textItem.getAlign() == alignIndexes[i]);
		}
		preview.setTextAlign(textItem.getAlign());

		// Vertical Align
		for (int i = 0; i < verticalAlignButtonIds.length; i++) {
			// Same index pairing as horizontal alignment, but over four vertical values from 0 to
			// 3.
			verticalAlignButtons[i] = root.findViewById(verticalAlignButtonIds[i]);
			verticalAlignButtons[i].setText(ResHelper.getString(context, verticalAlignLabelIds[i]));
			verticalAlignButtons[i].setOnClickListener(new VerticalAlignClickListener(this, i));
		}
		for (int i = 0; i < verticalAlignButtons.length; i++) {
			// Highlights the button whose value equals the object's vertical alignment.
			verticalAlignButtons[i].setSelected(textItem.getVerticalAlign() == verticalAlignValues[i]);
		}
		preview.setTextVerticalAlign(textItem.getVerticalAlign());

		// Orientation
		verticalWritingBox = root.findViewById(com.michaelzhao.beephotoeditor.R.id.vertical_writing);
		verticalWritingBox.setOnClickListener(new VerticalWritingClickListener(this));
		// Orientation value 1 means vertical writing; every other value leaves the box unchecked.
		verticalWritingBox.setChecked(textItem.getOrientation() == 1);

		// Gradient Angle
		gradientAngleButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.gradient_angle_button);
		// The button text is filled by updateGradientLabel, which runs through updateColors at the
		// end of the constructor.
		gradientAngleButton.setGravity(Gravity.CENTER);
		gradientAngleButton.setOnClickListener(new GradientAngleClickListener(this));
		ImageButton gradientResetButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.gradient_angle_clear);
		gradientResetButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_close, csl));
		// The clear button's listener is the path to flipGradientAngles.
		gradientResetButton.setOnClickListener(new GradientAngleClearClickListener(this));

		// Blur
		blurButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.blur_button);
		blurButton.setGravity(Gravity.CENTER);
		blurButton.setOnClickListener(new BlurClickListener(this));
		// All three blur values go to the preview before the label is built from the object's
		// values.
		preview.setTextBlur(textItem.getTextBlur());
		preview.setOutlineBlur(textItem.getOutlineBlur());
		preview.setBackgroundBlur(textItem.getBackgroundBlur());
		this.updateBlurLabel();
		ImageButton blurResetButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.blur_clear);
		blurResetButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_close, csl));
		blurResetButton.setOnClickListener(new BlurClearClickListener(this));

		// Shadow
		shadowButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.shadow_button);
		shadowButton.setGravity(Gravity.CENTER);
		shadowButton.setOnClickListener(new ShadowClickListener(this));
		// Distance, angle, blur and color all go to the preview so its shadow matches the object
		// from the start.
		preview.setShadowDistance(textItem.getShadowDistance());
		preview.setShadowAngle(textItem.getShadowAngle());
		preview.setShadowBlur(textItem.getShadowBlur());
		preview.setShadowColor(textItem.getShadowColor());
		this.updateShadowLabel();
		ImageButton shadowResetButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.shadow_clear);
		shadowResetButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_close, csl));
		shadowResetButton.setOnClickListener(new ShadowClearClickListener(this));

		// Inner Shadow
		innerShadowButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.inner_shadow_button);
		innerShadowButton.setGravity(Gravity.CENTER);
		innerShadowButton.setOnClickListener(new InnerShadowClickListener(this));
		// Inner shadow follows the same four-value pattern as the drop shadow.
		preview.setInnerShadowDistance(textItem.getInnerShadowDistance());
		preview.setInnerShadowAngle(textItem.getInnerShadowAngle());
		preview.setInnerShadowBlur(textItem.getInnerShadowBlur());
		preview.setInnerShadowColor(textItem.getInnerShadowColor());
		this.updateInnerShadowLabel();
		ImageButton innerShadowResetButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.inner_shadow_clear);
		innerShadowResetButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_close, csl));
		innerShadowResetButton.setOnClickListener(new InnerShadowClearClickListener(this));

		// Blend Mode
		blendModeButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.choice_button);
		blendModeButton.setOnClickListener(new BlendModeClickListener(this));
		// Shows the blend mode's localized display name, not its stored name.
		blendModeButton.setText(textItem.getBlendMode().getDisplayName(context));
		ImageButton blendModeResetButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.blend_mode_clear);
		blendModeResetButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_close, csl));
		blendModeResetButton.setOnClickListener(new BlendModeClearClickListener(this));

		// Warp
		warpButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.warp_button);
		warpButton.setOnClickListener(new WarpClickListener(this));
		// Picks one of two label strings depending on whether warp is enabled; perspective below
		// uses the same pair.
		warpButton.setText(ResHelper.getString(this.context, textItem.getWarp().isEnabled() ? 86 : 85));
		ImageButton warpResetButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.warp_clear);
		warpResetButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_close, csl));
		warpResetButton.setOnClickListener(new WarpClearClickListener(this));

		// Perspective
		perspectiveButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.perspective_button);
		perspectiveButton.setOnClickListener(new PerspectiveClickListener(this));
		perspectiveButton.setText(ResHelper.getString(this.context, textItem.getPerspective().isEnabled() ? 86 : 85));
		ImageButton perspectiveResetButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.perspective_clear);
		perspectiveResetButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_close, csl));
		perspectiveResetButton.setOnClickListener(new PerspectiveClearClickListener(this));

		// Angle
		angleInput = root.findViewById(com.michaelzhao.beephotoeditor.R.id.angle);
		// String concatenation prints the float, so an angle of 0 appears as "0.0".
		angleInput.setText("" + textItem.getAngle());
		WidgetUtil.setupEditText(angleInput);

		// Text Size
		sizeInput = root.findViewById(com.michaelzhao.beephotoeditor.R.id.text_size);
		// The size is truncated to an int for display, so 24.6 shows as "24".
		sizeInput.setText("" + (int) textItem.getTextSize());
		WidgetUtil.setupEditText(sizeInput);

		// Initial Position
		initialPositionButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.text_position);
		initialPositionButton.setOnClickListener(new InitialPositionClickListener(this));
		// Shows the localized name; toParamMap stores getName instead.
		initialPositionButton.setText(textItem.getInitialPosition().getDisplayName(context));

		keepAspectRatioBox = root.findViewById(com.michaelzhao.beephotoeditor.R.id.keep_aspect_ratio);
		keepAspectRatioBox.setOnClickListener(new KeepAspectRatioClickListener(this));
		// Checked state mirrors the object's keep-aspect-ratio flag.
		keepAspectRatioBox.setChecked(textItem.isKeepAspectRatio());

		// Presets
		ImageButton presetSelectButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.preset_select);
		presetSelectButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_list_view, csl));
		presetSelectButton.setOnClickListener(new PresetSelectClickListener(this));
		ImageButton presetAddButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.preset_add);
		presetAddButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_plus, csl));
		presetAddButton.setOnClickListener(new PresetAddClickListener(this));
		ImageButton presetUpdateButton = root.findViewById(com.michaelzhao.beephotoeditor.R.id.preset_update);
		presetUpdateButton.setImageDrawable(ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_update, csl));
		presetUpdateButton.setOnClickListener(new PresetUpdateClickListener(this));

		// Removes the fourth page from the layout when the host does not show that tab, which
		// keeps the page layout in line with the tab bar.
		if (! this.host.showEtcTab()) {
			WidgetUtil.removeFromParent(root.findViewById(com.michaelzhao.beephotoeditor.R.id.layout_etc));
		}
		// Pushes all three colors to their views and the preview, and fills the gradient label.
		this.updateColors();
		// Swaps the temporary 56 dp preview height for the one that fits the screen.
		this.updateLayoutHeight();
	}
	
	/**
	 * Empty hook; showing the panel needs no extra work.
	 */
	public void onShown() {
	}

	public void onHidden() {
	}

	/**
	 * Closes any open color picker and clears the reference so setPickerColor stops forwarding to
	 * it.
	 */
	@Override
	public void dismiss() {
		if (pickerDialog != null) {
			pickerDialog.dismiss();
			pickerDialog = null;
		}
	}
	
	/* package */ PickerColorListener pickerDialog;
	
	/**
	 * Forwards a picked color to the open picker, if any; when none is open the call does nothing.
	 */
	@Override
	public void setPickerColor(int color) {
		if (pickerDialog != null) {
			pickerDialog.setPickerColor(color);
		}
	}

	/**
	 * Static entry point for the listener classes, which cannot reach the private showColorPicker.
	 */
	static void openColorPicker(TextEditorPanel panel, int style, View view) {
		panel.showColorPicker(style, view);
	}
	
	/**
	 * The style value and the anchor's width go straight to ColorPickerPopup. The popup gets
	 * pickerListener and the host's picker setting.
	 */
	private void showColorPicker(final int style, View view) {
		// anchor the popup to the grandparent of the color view when there is one
		View parent = (View) view.getParent();
		if (parent != null) {
			parent = (View) parent.getParent();
		}
		if (parent != null) {
			view = parent;
		}
		// The anchor view's current width becomes the popup width, so the anchor must already be
		// laid out.
		ColorPickerPopup.create(context, view.getWidth(), false, textItem, 0.0f, style, pickerListener, host.isPickerEnabled()).show(view);
	}

	/**
	 * Built by a field initializer, so it exists before the constructor body runs.
	 */
	private final ColorPickerPopup.Listener pickerListener = new TextColorPickerListener(this);

	/* package */ void resetBlur() {
		// Clears all three blur values in both the object and the preview, then rebuilds the label
		// to read "0 / 0 / 0".
		textItem.setTextBlur(0);
		textItem.setOutlineBlur(0);
		textItem.setBackgroundBlur(0);
		preview.setTextBlur(0);
		preview.setOutlineBlur(0);
		preview.setBackgroundBlur(0);
		updateBlurLabel();
	}

	/* package */ void flipGradientAngles() {
		// Sets all three stored angles to 180. Since the label shows (angle + 180) % 360, each
		// part then reads 0°.
		textItem.getTextColor().setGradientAngle(180);
		textItem.getOutlineColor().setGradientAngle(180);
		textItem.getBackgroundColor().setGradientAngle(180);
		updateColors();
	}

	/* package */ void resetInnerShadow() {
		// Only distance and blur are zeroed; the inner shadow's angle and color are kept.
		textItem.setInnerShadowDistance(0);
		textItem.setInnerShadowBlur(0);
		preview.setInnerShadowDistance(0);
		preview.setInnerShadowBlur(0);
		updateInnerShadowLabel();
	}

	/* package */ void resetShadow() {
		// Only distance and blur are zeroed, so the shadow's angle and color are kept for the next
		// time it is used.
		textItem.setShadowDistance(0);
		textItem.setShadowBlur(0);
		preview.setShadowDistance(0);
		preview.setShadowBlur(0);
		updateShadowLabel();
	}

	/**
	 * Upper limit checked by showAddPresetDialog: at 30 or more stored presets, no new one can be
	 * added.
	 */
	private final static int MAX_PRESETS = 30;
	/**
	 * Settings key under which presets are stored, shared by the add, list and picker dialogs.
	 */
	private final static String PRESETS_KEY = "Object.Text";

	/**
	 * Adapter over a list of preset entries. Each row shows a styled preview of the preset's name,
	 * plus either a remove button or a glyph hinting at what the preset includes.
	 */
	static class PresetAdapter extends ListAdapterBase {
		/* package */ final List<SettingsStore.Entry> items;
		/**
		 * When true, rows show the remove button; setSelectionMode changes it and refreshes the
		 * list.
		 */
		private boolean selectionMode = false;
		/**
		 * A single scratch GradientColor is reused for all three color groups in every row bind.
		 */
		private final GradientColor colorStyle = new GradientColor();

		/**
		 * Holds the caller's list directly, with no copy.
		 */
		public PresetAdapter(List<SettingsStore.Entry> items) {
			this.items = items;
		}

		/**
		 * Read from outside the adapter to learn whether rows are in remove mode.
		 */
		public boolean isSelectionMode() {
			return selectionMode;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are built with the parent's context, not the panel's.
			Context context = parent.getContext();
			// A recycled row is reused only by casting, so every row must be built by this method
			// with the same child order.
			ListRowLayout layout = (ListRowLayout) convertView;
			TextPreviewView preview;
			ImageButton removeButton;
			SampleGlyphView sampleGlyph;

			// A new row is built with children in a fixed order: preview, remove button, sample
			// glyph. The recycled branch reads them back by that order.
			if (layout == null) {
				layout = new ListRowLayout(context);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER_VERTICAL);
				layout.setBackgroundResource(com.michaelzhao.beephotoeditor.R.drawable.widget_item_bg);
				int padding = ResHelper.getDimensionPixelSize(context, com.michaelzhao.beephotoeditor.R.dimen.preset_row_padding);
				layout.setPadding(padding, 0, padding, 0);
				layout.setMinimumHeight(ResHelper.getDimensionPixelSize(context, com.michaelzhao.beephotoeditor.R.dimen.preset_row_min_height));

				preview = new TextPreviewView(context);
				// Width -1 and height -1 mean match parent, and weight 1 lets the preview take the
				// space the buttons leave.
				LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
				previewParams.topMargin = padding;
				previewParams.bottomMargin = padding;
				layout.addView(preview, previewParams);

				// The remove button and the glyph share one params object, so both get the same
				// fixed button width.
				LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(WidgetUtil.getButtonWidth(context), LinearLayout.LayoutParams.MATCH_PARENT);

				removeButton = new ImageButton(context);
				removeButton.setImageDrawable(ResHelper.getDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_remove));
				removeButton.setPadding(0, 0, 0, 0);
				removeButton.setBackgroundColor(Color.TRANSPARENT);
				removeButton.setOnClickListener(new PresetRemoveClickListener(this));
				layout.addView(removeButton, buttonParams);
				styleItemButton(removeButton);

				sampleGlyph = new SampleGlyphView(context);
				layout.addView(sampleGlyph, buttonParams);
			} else {
				// Children are read back by position, which only works because of the build order
				// above.
				preview = (TextPreviewView) layout.getChildAt(0);
				removeButton = (ImageButton) layout.getChildAt(1);
				sampleGlyph = (SampleGlyphView) layout.getChildAt(2);
			}
			// end layout

			SettingsStore.Entry item = items.get(position);
			// Tags are reset on every bind, since a recycled row may now show a different entry.
			removeButton.setTag(item);
			// In selection mode only the remove button shows; otherwise the glyph reports whether
			// the preset includes text, a size or both.
			if (selectionMode) {
				removeButton.setVisibility(View.VISIBLE);
				sampleGlyph.setVisibility(View.GONE);
			} else {
				removeButton.setVisibility(View.GONE);
				// A size counts only when it is greater than zero, since entries saved without a
				// size store "0".
				boolean hasText = item.has("Text");
				float size = item.getFloat("Size", 0.0f);
				boolean hasSize = size > 0.0f;
				boolean hasSample = sampleGlyph.setSamples(hasText, hasSize);
				// INVISIBLE rather than GONE keeps the glyph's width, so previews line up across
				// rows.
				sampleGlyph.setVisibility(hasSample ? View.VISIBLE : View.INVISIBLE);
			}
			// Runs on every bind, whatever the mode.
			bindPreview(preview, item, position);
			return layout;
		}

		/**
		 * Calls notifyDataSetChanged so visible rows rebind with the new mode.
		 */
		public void setSelectionMode(boolean mode) {
			selectionMode = mode;
			notifyDataSetChanged();
		}

		/**
		 * Draws the preset's name, not its text, using the preset's font, colors and layout
		 * values. Missing keys fall back to fixed defaults instead of the panel's current values.
		 */
		private void bindPreview(TextPreviewView view, SettingsStore.Entry item, int position) {
			view.setText(item.name, null);
			view.setFont(FontInfo.fromName(item.getString("Font", null)));
			// Each deserialize call is consumed by its setter before the same object is
			// overwritten for the next color group.
			colorStyle.deserialize(
					item.getString("Color", ""),
					item.getString("TopColor", ""),
					item.getString("BottomColor", ""),
					Color.WHITE,
					Color.WHITE
			);
			view.setTextColors(colorStyle);
			colorStyle.deserialize(
					item.getString("OutlineColor", ""),
					item.getString("OutlineTopColor", ""),
					item.getString("OutlineBottomColor", ""),
					Color.BLACK,
					Color.BLACK
			);
			view.setOutlineColors(colorStyle);
			colorStyle.deserialize(
					item.getString("BackgroundColor", ""),
					item.getString("BackgroundTopColor", ""),
					item.getString("BackgroundBottomColor", ""),
					0x00FFFFFF,
					0x00FFFFFF
			);
			view.setBackgroundColors(colorStyle);
			// Defaults are outline size 16, align 0, line height 100, letter spacing 0 and alpha
			// 255.
			view.setOutlineSize(item.getInt("OutlineSize", 16));
			view.setTextAlign(item.getInt("Align", 0));
			view.setTextLineHeight(item.getInt("LineHeight", 100));
			view.setTextLetterSpacing(item.getInt("LetterSpacing", 0));
			int alpha = item.getInt("Alpha", 255);
			// Alpha is raised to at least 128 so faint presets stay readable in the list. For
			// example, a stored 40 is shown at 128 and 200 stays 200.
			view.setTextAlpha(alpha < 128 ? 128 : alpha);
		}
	}

	/**
	 * Small icon-colored view that draws "T", "S" or "TS" scaled to fit inside its bounds.
	 */
	private static class SampleGlyphView extends View {
		private final Paint paint;
		private boolean showUpper;
		private boolean showLower;
		private final Rect bounds = new Rect();

		public SampleGlyphView(Context context) {
			super(context);
			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setDither(false);
			p.setFilterBitmap(true);
			p.setStyle(Paint.Style.FILL);
			ColorStateList csl = ResHelper.getIconColorStateList(context);
			p.setColor(csl.getColorForState(new int[] { android.R.attr.state_enabled }, csl.getDefaultColor()));
			paint = p;
		}

		/**
		 * Redraws only when a flag changes. Returns true when at least one glyph is to be drawn,
		 * and the adapter uses that result to choose the view's visibility.
		 */
		public boolean setSamples(boolean showUpper, boolean showLower) {
			if (showUpper != this.showUpper || showLower != this.showLower) {
				this.showUpper = showUpper;
				this.showLower = showLower;
				postInvalidate();
			}
			// Both flags false means nothing is drawn, so the caller makes the view invisible.
			return this.showUpper || this.showLower;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Integer sizes are copied into floats so the scale math below is done in float
			// division.
			final int w = getWidth();
			final int h = getHeight();
			final float FW = w;
			final float FH = h;
			String text, sample = "TS";
			// Text size is set to the full height before measuring, and the canvas scale then
			// shrinks the result.
			paint.setTextSize(FH);
			paint.getTextBounds(sample, 0, sample.length(), bounds);
			float ratio = 0.7f;
			// Fits "TS" into 70% of the box on its tighter side. For example, in a 48 by 48 view,
			// bounds of 60 by 34 give min(33.6 / 60, 33.6 / 34) = 0.56.
			float scale = Math.min(FW * ratio / bounds.width(), FH * ratio / bounds.height());
			// The view size in scaled canvas units; with scale 0.56, 48 becomes about 85.7.
			// Centering uses these values, not w and h.
			float newW = FW / scale;
			float newH = FH / scale;
			// Scaling comes before drawing, so every coordinate after this is in the enlarged
			// unscaled space.
			canvas.scale(scale, scale);
			// The scale always comes from "TS", so a single letter is drawn at the same size as
			// the pair; bounds are then re-measured so that letter is centered by itself.
			if (showUpper && showLower) {
				text = sample;
			} else {
				if (showUpper) {
					text = "T";
					paint.getTextBounds(text, 0, text.length(), bounds);
				} else if (showLower){
					text = "S";
					paint.getTextBounds(text, 0, text.length(), bounds);
				} else {
					text = null;
				}
			}
			// Subtracting bounds.left and bounds.top moves the glyph's ink box to the origin, and
			// the second term centers it in the scaled space.
			float x = -bounds.left + (newW - bounds.width()) / 2;
			float y = -bounds.top + (newH - bounds.height()) / 2;
			canvas.drawText(text, x, y, paint);
		}
	}

	// Save Preset
	/* package */ void showAddPresetDialog() {
		// Refuses to open when 30 or more presets already exist, and shows a message with the
		// limit filled into the max placeholder.
		final List<SettingsStore.Entry> list = SettingsStore.getInstance().getEntries(PRESETS_KEY);
		int count = list.size();
		// The limit message calls the context as an EditorActivity, so this dialog only works when
		// the panel's context is that activity.
		if (count >= MAX_PRESETS) {
			TemplateText msg = new TemplateText(ResHelper.getString(context, 634));
			msg.set("max", "" + MAX_PRESETS);
			((EditorActivity) context).showMessage(msg.build(), null, null);
			return;
		}

		// The dialog collects a name and two include flags; PresetAddButtonListener receives those
		// views and the loaded list.
		PopupDialog dialog = new PopupDialog(context);
		// Layout
		View layout = LayoutInflater.from(context).inflate(com.michaelzhao.beephotoeditor.R.layout.preset_add, null);
		TextInputLayout inputTitle = layout.findViewById(com.michaelzhao.beephotoeditor.R.id.preset_name_input);
		inputTitle.setHint(ResHelper.getString(context, 629));
		EditText inputName = layout.findViewById(com.michaelzhao.beephotoeditor.R.id.preset_name);
		LinearLayout includeLayout = layout.findViewById(com.michaelzhao.beephotoeditor.R.id.preset_select_layout);
		TextView includeLabel = WidgetUtil.createTextView(context);
		includeLabel.setPadding(0, ResHelper.dpToPx(context, 16), 0, 0);
		includeLabel.setText(ResHelper.getString(context, 631));
		includeLayout.addView(includeLabel);
		CheckBox includeTextBox = WidgetUtil.createCheckBox(context);
		includeTextBox.setText(ResHelper.getString(context, 561));
		includeLayout.addView(includeTextBox);
		CheckBox includeSizeBox = WidgetUtil.createCheckBox(context);
		includeSizeBox.setText(ResHelper.getString(context, 598));
		includeLayout.addView(includeSizeBox);
		// eof Layout

		dialog.setButton(2, ResHelper.getString(context, 50));
		// Button slots 2 and 0 of PopupDialog; PresetAddButtonListener receives all clicks.
		dialog.setButton(0, ResHelper.getString(context, 627));

		// The listener is given the preset list loaded above, not a fresh read.
		dialog.setButtonListener(new PresetAddButtonListener(this, inputName, includeTextBox, includeSizeBox, list));
		dialog.setContentView(layout);
		dialog.show();
	}

	/* package */ void showPresetList() {
		// An empty preset store shows a message instead of the dialog.
		final List<SettingsStore.Entry> list = SettingsStore.getInstance().getEntries(PRESETS_KEY);
		int count = list.size();
		// Zero entries means there is nothing to list, so a message is shown and the method
		// returns.
		if (count <= 0) {
			((EditorActivity) context).showMessageById(635, null, null);
			return;
		}
		PopupDialog dialog = new PopupDialog(context);
		dialog.setTitle(ResHelper.getString(context, 626), null);
		dialog.setButton(2, ResHelper.getString(context, 50));
		// PresetListStateListener receives the dialog's state changes.
		dialog.setStateListener(new PresetListStateListener(this));

		// Unlike the picker, this list has a working toolbar: backup and edit are active and add
		// is hidden.
		PresetAdapter adapter = new PresetAdapter(list);
		View layout = LayoutInflater.from(context).inflate(com.michaelzhao.beephotoeditor.R.layout.preset_list, null);
		final ListView listView = layout.findViewById(com.michaelzhao.beephotoeditor.R.id.listview);
		listView.setBackground(ResHelper.getBackgroundDrawable(context, (String) null));
		listView.setOnItemClickListener(new PresetListItemClickListener(this, adapter, dialog));
		listView.setAdapter(adapter);
		// Toolbar
		Button backupButton = layout.findViewById(com.michaelzhao.beephotoeditor.R.id.button_backup);
		backupButton.setText(ResHelper.getString(context, 654));
		TooltipCompat.setTooltipText(backupButton, backupButton.getText());
		backupButton.setOnClickListener(new PresetBackupClickListener(this));
		ImageButton addButton = layout.findViewById(com.michaelzhao.beephotoeditor.R.id.button_add);
		addButton.setImageDrawable(ResHelper.getDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_plus));
		TooltipCompat.setTooltipText(addButton, ResHelper.getString(context, 627));
		// Hidden here because presets are added from the panel's own add button.
		addButton.setVisibility(View.GONE);
		ImageButton editButton = layout.findViewById(com.michaelzhao.beephotoeditor.R.id.button_edit);
		editButton.setImageDrawable(ResHelper.getDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_delete));
		TooltipCompat.setTooltipText(editButton, ResHelper.getString(context, 69));
		// The edit button works on this adapter, and its toolbar icon is the delete image.
		editButton.setOnClickListener(new PresetEditClickListener(this, editButton, adapter));
		
		// The adapter goes to the button listener, which gives it access to the same list.
		dialog.setButtonListener(new PresetListButtonListener(this, adapter));
		dialog.setContentView(layout);
		dialog.show();
	}

	/* package */ void showPresetPicker() {
		// Same empty check and adapter as showPresetList, but this dialog is only for picking one
		// entry.
		final List<SettingsStore.Entry> list = SettingsStore.getInstance().getEntries(PRESETS_KEY);
		int count = list.size();
		if (count <= 0) {
			((EditorActivity) context).showMessageById(635, null, null);
			return;
		}
		PopupDialog dialog = new PopupDialog(context);
		dialog.setTitle(ResHelper.getString(context, 628), null);
		dialog.setButton(2, ResHelper.getString(context, 50));
		dialog.setStateListener(new PresetPickerStateListener(this));

		PresetAdapter adapter = new PresetAdapter(list);
		View layout = LayoutInflater.from(context).inflate(com.michaelzhao.beephotoeditor.R.layout.preset_list, null);
		final ListView listView = layout.findViewById(com.michaelzhao.beephotoeditor.R.id.listview);
		listView.setBackground(ResHelper.getBackgroundDrawable(context, (String) null));
		// Picking an item is handled by PresetPickerItemClickListener, which is given the dialog.
		listView.setOnItemClickListener(new PresetPickerItemClickListener(this, dialog));
		listView.setAdapter(adapter);
		// Toolbar
		LinearLayout controlLayout = layout.findViewById(com.michaelzhao.beephotoeditor.R.id.control_layout);
		// Hides the whole toolbar, so the picker offers no backup or edit.
		controlLayout.setVisibility(View.GONE);
		dialog.setButtonListener(new PresetPickerButtonListener(this, adapter));
		dialog.setContentView(layout);
		dialog.show();
	}

	/* package */ final int[] alignIndexes = new int[] {
			0,
			1,
			2
	};
	/**
	 * View ids in the same order as alignIndexes and alignLabelIds.
	 */
	private final int[] alignButtonIds = new int[]{
			com.michaelzhao.beephotoeditor.R.id.align_left,
			com.michaelzhao.beephotoeditor.R.id.align_center,
			com.michaelzhao.beephotoeditor.R.id.align_right
	};
	/**
	 * Label string ids paired by index with the align buttons.
	 */
	private final int[] alignLabelIds = new int[]{
			105,
			106,
			107
	};
	/* package */ final Button[] alignButtons = new Button[alignIndexes.length];
	/* package */ final int[] verticalAlignValues = new int[] {
			0,
			1,
			2,
			3
	};
	/**
	 * Four ids in the same order as verticalAlignValues, including a justify option.
	 */
	private final int[] verticalAlignButtonIds = new int[]{
			com.michaelzhao.beephotoeditor.R.id.vertical_align_top,
			com.michaelzhao.beephotoeditor.R.id.vertical_align_middle,
			com.michaelzhao.beephotoeditor.R.id.vertical_align_bottom,
			com.michaelzhao.beephotoeditor.R.id.vertical_align_justify
	};
	private final int[] verticalAlignLabelIds = new int[]{
			108,
			109,
			110,
			111
	};
	/* package */ final Button[] verticalAlignButtons = new Button[verticalAlignValues.length];

	/* package */ void showWrapDialog() {
		// Builds a small form with a wrap checkbox, a numeric length field and a break-word
		// checkbox. Values are read from settings under the host prefix, and
		// WrapDialogButtonListener receives all three views.
		PopupDialog dialog = new PopupDialog(context);
		dialog.setButton(2, ResHelper.getString(context, 51));
		dialog.setStateListener(new WrapDialogStateListener(this));
		LinearLayout layout = new LinearLayout(context);
		layout.setMinimumWidth(ResHelper.dpToPx(context, 260));
		layout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout row1 = new LinearLayout(context);
		row1.setOrientation(LinearLayout.HORIZONTAL);
		row1.setGravity(Gravity.CENTER_VERTICAL);
		row1.setPadding(0, 0, 0, ResHelper.dpToPx(context, 8));
		layout.addView(row1);

		final CheckBox check1 = WidgetUtil.createCheckBox(context);
		check1.setText(ResHelper.getString(context, 593));
		// The checkbox starts from the wrap button's selected state, not from settings, so any
		// unsaved toggle is shown.
		check1.setChecked(wrapButton.isSelected());
		row1.addView(check1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		final EditText input1 = WidgetUtil.createEditText(context);
		// Wrap length defaults to 24, the same default applyText uses.
		input1.setText("" + SettingsStore.getInstance().getInt(host.getKeyPrefix() + ".AddText.WrapTextLength", 24));
		WidgetUtil.setupEditText(input1);
		input1.setInputType(InputType.TYPE_CLASS_NUMBER);
		input1.setMinimumWidth(ResHelper.dpToPx(context, 100));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMarginStart(ResHelper.dpToPx(context, 8));
		row1.addView(input1, params);

		final CheckBox check2 = WidgetUtil.createCheckBox(context);
		check2.setText(ResHelper.getString(context, 594));
		// Break-word defaults to off when no setting is stored.
		check2.setChecked(SettingsStore.getInstance().getBoolean(host.getKeyPrefix() + ".AddText.WrapTextBreakWord", false));
		layout.addView(check2);

		// The listener gets the three input views to read when a button is pressed.
		dialog.setButtonListener(new WrapDialogButtonListener(this, check1, input1, check2));
		dialog.setContentView(layout);
		dialog.show();
	}

	/* package */ void updateBlurLabel() {
		// Shows text, outline and background blur as "a / b / c", for example "4 / 0 / 2".
		blurButton.setText(textItem.getTextBlur() + " / " + textItem.getOutlineBlur() + " / " + textItem.getBackgroundBlur());
	}

	/* package */ void updateColors() {
		// The color views and the preview are fed the object's own GradientColor instances, and
		// then the gradient label is rebuilt.
		textColorView.setColor(textItem.getTextColor());
		outlineColorView.setColor(textItem.getOutlineColor());
		backgroundColorView.setColor(textItem.getBackgroundColor());
		preview.setTextColors(textItem.getTextColor());
		preview.setOutlineColors(textItem.getOutlineColor());
		preview.setBackgroundColors(textItem.getBackgroundColor());
		updateGradientLabel();
	}

	/* package */ void updateGradientLabel() {
		// Each shown angle is shifted by half a turn. For example, a stored 90 shows "270°" and a
		// stored 180 shows "0°".
		gradientAngleButton.setText(
				((textItem.getTextColor().getGradientAngle() + 180) % 360) + "° / " +
				((textItem.getOutlineColor().getGradientAngle() + 180) % 360) + "° / " +
				((textItem.getBackgroundColor().getGradientAngle() + 180) % 360) + "°"
		);
	}

	/* package */ void updateInnerShadowLabel() {
		// %08X prints the color as eight uppercase hex digits, so distance 10, angle 45, blur 3
		// and color 0x80000000 give "(10%, 45°) / 3 / #80000000".
		innerShadowButton.setText(
				"(" + textItem.getInnerShadowDistance() + "%, " + textItem.getInnerShadowAngle() + "°) / " +
				textItem.getInnerShadowBlur() + " / " +
				String.format(Locale.US, "#%08X", textItem.getInnerShadowColor())
		);
	}

	/* package */ void updateShadowLabel() {
		// Uses the same label format as the inner shadow: distance with %, angle with °, blur,
		// then the color as eight hex digits.
		shadowButton.setText(
				"(" + textItem.getShadowDistance() + "%, " + textItem.getShadowAngle() + "°) / " +
				textItem.getShadowBlur() + " / " +
				String.format(Locale.US, "#%08X", textItem.getShadowColor())
		);
	}

	/**
	 * The root view to embed; the preview is its first child.
	 */
	public View getRootView() {
		return root;
	}

	/**
	 * set text to TextBox
	 * @param text new text
	 */
	public void setInputText(String text) {
		// The input's text watcher is attached at this point, so it runs for this setText as well.
		textInput.setText(text);
		preview.setText(text, fontNames);
	}

	/**
	 * Apply font to the text object and preview
	 */
	public void applyFont(FontInfo font, String source) {
		// Updates the object, the preview and the font button; source is stored as given.
		textItem.setFont(font);
		textItem.setFontSource(source);
		preview.setFont(font);
		// The button shows the font's name in that same font.
		fontButton.setTypeface(font.getTypeface());
		fontButton.setText(font.getDisplayName());
	}

	/**
	 * Chooses 64 dp for the preview when ScreenInfo reports a height of 640 or more, otherwise 56
	 * dp. The params object from the constructor is reapplied.
	 */
	@Override
	public void updateLayoutHeight() {
		if (ScreenInfo.getScreenHeight(context) >= 640) {
			previewParams.height = ResHelper.dpToPx(context, 64);
			preview.setLayoutParams(previewParams);
		} else {
			previewParams.height = ResHelper.dpToPx(context, 56);
			preview.setLayoutParams(previewParams);
		}
	}

	/**
	 * Saves the current style as the first entry under the host's history key, leaving out text
	 * and size and forcing angle, orientation, rounding, blend mode, warp and perspective back to
	 * neutral values.
	 */
	public void saveHistory() {
		String key = host.getKeyPrefix() + ".TextBoxHistory";
		List<SettingsStore.Entry> ls = SettingsStore.getInstance().getEntries(key);
		SettingsStore.Entry preset;
		// Only the first entry is ever used, and a new one is made when the list is empty.
		if (ls.size() > 0) {
			preset = ls.get(0);
		} else {
			preset = new SettingsStore.Entry();
		}
		// Passing false for both flags leaves out "Text" and sets "Size" to "0", so a later
		// applyParams keeps the current text and size.
		preset.setValues(toParamMap(false, false));
		// Overrides placed after setValues win, so history never carries these transforms.
		preset.setInt("Angle", 0);
		preset.setInt("Orientation", 0);
		preset.setInt("BackgroundRound", 0);
		preset.setInt("BackgroundRoundCorners", 15);
		preset.setString("BlendMode", "");
		preset.setString("Warp", "");
		preset.setString("Perspective", "");
		// An entry already named HISTORY is updated in place; any other first entry is renamed
		// HISTORY and added under the key.
		if (preset.name != null && preset.name.equals("HISTORY")) {
			SettingsStore.getInstance().updateEntry(preset);
		} else {
			preset.name = "HISTORY";
			SettingsStore.getInstance().addEntry(key, preset);
		}
	}

	public void applyText() {
		int wordWrap;
		boolean wordWrapBreakWord;
		// With wrap on, the stored length and break-word flag are read at this point, not taken
		// from the wrap dialog.
		if (wrapButton.isSelected()) {
			wordWrap = SettingsStore.getInstance().getInt(host.getKeyPrefix() + ".AddText.WrapTextLength", 24);
			wordWrapBreakWord = SettingsStore.getInstance().getBoolean(host.getKeyPrefix() + ".AddText.WrapTextBreakWord", false);
		} else {
			// -1 is passed as the wrap length when wrapping is off.
			wordWrap = -1;
			wordWrapBreakWord = false;
		}
		// The text is the only value passed through the wrap settings and the font name map.
		textItem.setText(textInput.getText().toString(), fontNames, wordWrap, wordWrapBreakWord);
		textItem.setAngle(WidgetUtil.getFloat(angleInput, 0.0f));
		// Size changes only when the typed whole number differs from the truncated old size. For
		// example, old 24.6 with "24" typed keeps 24.6, and "30" sets 30.0.
		float oldSize = textItem.getTextSize();
		int newSize = WidgetUtil.getInt(sizeInput, 0);
		if (newSize != (int) oldSize) {
			textItem.setTextSize((float) newSize);
		}
	}

	/**
	 * Moves the tab bar to the given index.
	 */
	public void selectTab(int index) {
		tabBar.setSelectedItem(index);
	}

	/**
	 * Serializes the current style into a sorted map of strings. Angle and size come from the
	 * input fields, not the object, so unapplied edits are included.
	 */
	public TreeMap<String, String> toParamMap(boolean includeText, boolean includeSize) {
		TreeMap<String, String> params = new TreeMap<>();
		// Reads the angle as typed, with 0.0 used when the text does not parse.
		float angle = WidgetUtil.getFloat(angleInput, 0.0f);
		float size = textItem.getTextSize();
		int iSize = WidgetUtil.getInt(sizeInput, 0);
		// Uses the same whole-number check as applyText, so an unchanged field keeps the
		// fractional object size.
		if (iSize != (int) size) {
			size = iSize;
		}
		// "Text" is put only when asked for; applyParams uses the key's presence to decide whether
		// to replace the input.
		if (includeText) {
			params.put("Text", textInput.getText().toString());
		}
		params.put("Font", textItem.getFont().getName());
		params.put("FontSource", textItem.getFontSource());
		// Without includeSize the value is "0", which applyParams and the preset glyph both read
		// as no size.
		if (includeSize) {
			params.put("Size", "" + size);
		} else {
			params.put("Size", "0");
		}
		params.put("Color", textItem.getTextColor().serialize());
		params.put("OutlineColor", textItem.getOutlineColor().serialize());
		params.put("BackgroundColor", textItem.getBackgroundColor().serialize());
		params.put("OutlineSize", "" + textItem.getOutlineSize());
		params.put("Align", "" + textItem.getAlign());
		params.put("VerticalAlign", "" + textItem.getVerticalAlign());
		params.put("Orientation", "" + textItem.getOrientation());
		params.put("LetterSpacing", "" + textItem.getLetterSpacing());
		params.put("LineHeight", "" + textItem.getLineHeight());
		params.put("PaddingX", "" + textItem.getPaddingX());
		params.put("PaddingY", "" + textItem.getPaddingY());
		params.put("BackgroundRound", "" + textItem.getBackgroundRound());
		params.put("BackgroundRoundCorners", "" + textItem.getBackgroundRoundCorners());
		params.put("Alpha", "" + textItem.getAlpha());
		params.put("KeepAspectRatio", textItem.isKeepAspectRatio() ? "1" : "0");
		params.put("TextBlur", "" + textItem.getTextBlur());
		params.put("OutlineBlur", "" + textItem.getOutlineBlur());
		params.put("BackgroundBlur", "" + textItem.getBackgroundBlur());
		params.put("ShadowDistance", "" + textItem.getShadowDistance());
		params.put("ShadowAngle", "" + textItem.getShadowAngle());
		params.put("ShadowBlur", "" + textItem.getShadowBlur());
		// Colors are stored as decimal int strings, which applyParams reads back with getInt.
		params.put("ShadowColor", "" + textItem.getShadowColor());
		params.put("InnerShadowDistance", "" + textItem.getInnerShadowDistance());
		params.put("InnerShadowAngle", "" + textItem.getInnerShadowAngle());
		params.put("InnerShadowBlur", "" + textItem.getInnerShadowBlur());
		params.put("InnerShadowColor", "" + textItem.getInnerShadowColor());
		params.put("BlendMode", "" + textItem.getBlendMode().getName());
		params.put("Warp", textItem.getWarp().serialize());
		params.put("Perspective", textItem.getPerspective().serialize());
		// The float is written as Java prints it, for example "15.0".
		params.put("Angle", "" + angle);
		params.put("InitialPosition", textItem.getInitialPosition().getName());
		return params;
	}

	/**
	 * Pushes an entry into the object, the matching controls and the preview. Keys that are
	 * missing mostly keep the object's current value, except VerticalAlign (default 1),
	 * Orientation (default 0), BackgroundBlur (default 0), and Warp and Perspective (default
	 * empty).
	 */
	public void applyParams(SettingsStore.Entry params) {
		// The input text changes only when the entry has a "Text" key, which preset saves without
		// text and history entries leave out.
		if (params.has("Text")) {
			setInputText(params.getString("Text", ""));
		}
		// Missing font keys fall back to the current font name and source.
		applyFont(FontInfo.fromName(params.getString("Font", textItem.getFont().getName())), params.getString("FontSource", textItem.getFontSource()));
		// A size of zero or less keeps the current size, so entries saved with "0" do not change
		// the text size.
		float size = params.getFloat("Size", 0.0f) > 0.0f ? params.getFloat("Size", 0.0f) : textItem.getTextSize();
		textItem.setTextSize(size);
		sizeInput.setText("" + (int) size);
		textItem.getTextColor().deserialize(
				params.getString("Color", ""),
				params.getString("TopColor", ""),
				params.getString("BottomColor", ""),
				Color.WHITE,
				Color.WHITE
		);
		textItem.getOutlineColor().deserialize(
				params.getString("OutlineColor", ""),
				params.getString("OutlineTopColor", ""),
				params.getString("OutlineBottomColor", ""),
				Color.BLACK,
				Color.BLACK
		);
		textItem.getBackgroundColor().deserialize(
				params.getString("BackgroundColor", ""),
				params.getString("BackgroundTopColor", ""),
				params.getString("BackgroundBottomColor", ""),
				0x00FFFFFF,
				0x00FFFFFF
		);
		// Each slider gets the same value as the object so the two stay in step.
		int v = params.getInt("OutlineSize", textItem.getOutlineSize());
		textItem.setOutlineSize(v);
		outlineWidthSlider.setProgress(v);
		int align = params.getInt("Align", textItem.getAlign());
		textItem.setAlign(align);
		preview.setTextAlign(align);
		// Refreshes the align highlights; no button is selected when the value is not 0, 1 or 2.
		for (int i = 0; i < alignButtons.length; i++) {
			alignButtons[i].setSelected(align == alignIndexes[i]);
		}
		// Unlike most keys, a missing vertical align gives 1, not the current value.
		int valign = params.getInt("VerticalAlign", 1);
		textItem.setVerticalAlign(valign);
		preview.setTextVerticalAlign(valign);
		for (int i = 0; i < verticalAlignButtons.length; i++) {
			verticalAlignButtons[i].setSelected(valign == verticalAlignValues[i]);
		}
		v = params.getInt("Orientation", 0);
		textItem.setOrientation(v);
		verticalWritingBox.setChecked(textItem.getOrientation() == 1);
		// Letter spacing is applied only when its slider exists; otherwise the stored value is
		// ignored.
		if (letterSpacingSlider != null) {
			v = params.getInt("LetterSpacing", textItem.getLetterSpacing());
			textItem.setLetterSpacing(v);
			letterSpacingSlider.setProgress(v);
		}
		v = params.getInt("LineHeight", textItem.getLineHeight());
		textItem.setLineHeight(v);
		lineHeightSlider.setProgress(v);
		int pd;
		// Prefers the per-axis key and falls back to a single "Padding" key that covers both axes.
		if (params.has("PaddingX")) {
			pd = params.getInt("PaddingX", textItem.getPaddingX());
		} else {
			pd = params.getInt("Padding", textItem.getPaddingX());
		}
		// Clamped to the slider's 0 to 100 range: 130 becomes 100 and -5 becomes 0.
		v = Math.min(Math.max(0, pd), 100);
		textItem.setPaddingX(v);
		paddingXSlider.setProgress(v);
		if (params.has("PaddingY")) {
			pd = params.getInt("PaddingY", textItem.getPaddingY());
		} else {
			pd = params.getInt("Padding", textItem.getPaddingY());
		}
		v = Math.min(Math.max(0, pd), 100);
		textItem.setPaddingY(v);
		paddingYSlider.setProgress(v);
		v = params.getInt("BackgroundRound", textItem.getBackgroundRound());
		textItem.setBackgroundRound(v);
		v = params.getInt("BackgroundRoundCorners", textItem.getBackgroundRoundCorners());
		textItem.setBackgroundRoundCorners(v);
		v = params.getInt("Alpha", textItem.getAlpha());
		textItem.setAlpha(v);
		opacitySlider.setProgress(v);
		// Read as a boolean and passed through 1 or 0 so the object and the checkbox get the same
		// value.
		v = params.getBoolean("KeepAspectRatio", textItem.isKeepAspectRatio()) ? 1 : 0;
		textItem.setKeepAspectRatio(v == 1);
		keepAspectRatioBox.setChecked(v == 1);
		// The "GradientAngle" key controls all three angles; when it is present, the outline and
		// background keys still fall back to the current angles.
		if (params.has("GradientAngle")) {
			v = params.getInt("GradientAngle", textItem.getTextColor().getGradientAngle());
			textItem.getTextColor().setGradientAngle(v);
			v = params.getInt("OutlineGradientAngle", textItem.getOutlineColor().getGradientAngle());
			textItem.getOutlineColor().setGradientAngle(v);
			v = params.getInt("BackgroundGradientAngle", textItem.getBackgroundColor().getGradientAngle());
			textItem.getBackgroundColor().setGradientAngle(v);
		}
		v = params.getInt("TextBlur", textItem.getTextBlur());
		textItem.setTextBlur(v);
		preview.setTextBlur(v);
		v = params.getInt("OutlineBlur", textItem.getOutlineBlur());
		textItem.setOutlineBlur(v);
		preview.setOutlineBlur(v);
		// Background blur defaults to 0 instead of the current value.
		v = params.getInt("BackgroundBlur", 0);
		textItem.setBackgroundBlur(v);
		preview.setBackgroundBlur(v);
		updateBlurLabel();
		v = params.getInt("ShadowDistance", textItem.getShadowDistance());
		textItem.setShadowDistance(v);
		preview.setShadowDistance(v);
		v = params.getInt("ShadowAngle", textItem.getShadowAngle());
		textItem.setShadowAngle(v);
		preview.setShadowAngle(v);
		v = params.getInt("ShadowBlur", textItem.getShadowBlur());
		textItem.setShadowBlur(v);
		preview.setShadowBlur(v);
		v = params.getInt("ShadowColor", textItem.getShadowColor());
		textItem.setShadowColor(v);
		preview.setShadowColor(v);
		updateShadowLabel();
		v = params.getInt("InnerShadowDistance", textItem.getInnerShadowDistance());
		textItem.setInnerShadowDistance(v);
		preview.setInnerShadowDistance(v);
		v = params.getInt("InnerShadowAngle", textItem.getInnerShadowAngle());
		textItem.setInnerShadowAngle(v);
		preview.setInnerShadowAngle(v);
		v = params.getInt("InnerShadowBlur", textItem.getInnerShadowBlur());
		textItem.setInnerShadowBlur(v);
		preview.setInnerShadowBlur(v);
		v = params.getInt("InnerShadowColor", textItem.getInnerShadowColor());
		textItem.setInnerShadowColor(v);
		preview.setInnerShadowColor(v);
		updateInnerShadowLabel();
		// Only the name is set on the existing blend mode object, then its display name is shown.
		String bm = params.getString("BlendMode", textItem.getBlendMode().getName());
		textItem.getBlendMode().setName(bm);
		blendModeButton.setText(textItem.getBlendMode().getDisplayName(context));
		// A missing key passes an empty string to deserialize, the same value saveHistory stores.
		bm = params.getString("Warp", "");
		textItem.getWarp().deserialize(bm);
		warpButton.setText(ResHelper.getString(context, textItem.getWarp().isEnabled() ? 86 : 85));
		bm = params.getString("Perspective", "");
		textItem.getPerspective().deserialize(bm);
		perspectiveButton.setText(ResHelper.getString(context, textItem.getPerspective().isEnabled() ? 86 : 85));
		// The parsed angle is written to both the object and the input field, so toParamMap later
		// reads the same value.
		float angle = params.getFloat("Angle", textItem.getAngle());
		textItem.setAngle(angle);
		angleInput.setText("" + angle);
		bm = params.getString("InitialPosition", textItem.getInitialPosition().getName());
		textItem.getInitialPosition().setName(bm);
		initialPositionButton.setText(textItem.getInitialPosition().getDisplayName(context));

		// Update colors
		this.updateColors();
	}

	/**
	 * Loads the first history entry, writes any given overrides into that entry object, then
	 * applies it. Nothing happens when no history entry exists.
	 */
	public void applyHistoryOverrides(HashMap<String, String> values) {
		String key = host.getKeyPrefix() + ".TextBoxHistory";
		List<SettingsStore.Entry> ls = SettingsStore.getInstance().getEntries(key);
		// An empty history list means there is nothing to apply.
		if (ls.size() > 0) {
			SettingsStore.Entry preset = ls.get(0);
			// A null map applies the stored entry without changes.
			if (values != null) {
				for (Map.Entry<String, String> entry : values.entrySet()) {
					preset.setString(entry.getKey(), entry.getValue());
				}
			}
			// Because overrides are written first, they win over the stored values during
			// applyParams.
			applyParams(preset);
		}
	}

	/**
	 * Static, so it can run without a panel. It refreshes the style keys of an existing history
	 * entry from an object and leaves out text, size, align, angle and transforms.
	 */
	public static void updateHistory(String keyPrefix, TextObject textItem) {
		String key = keyPrefix + ".TextBoxHistory";
		List<SettingsStore.Entry> ls = SettingsStore.getInstance().getEntries(key);
		// Nothing is created when the list is empty; only saveHistory makes a new entry.
		if (ls.size() > 0) {
			SettingsStore.Entry preset = ls.get(0);
			preset.setString("Font", textItem.getFont().getName());
			preset.setString("FontSource", textItem.getFontSource());
			preset.setString("Color", textItem.getTextColor().serialize());
			preset.setString("OutlineColor", textItem.getOutlineColor().serialize());
			preset.setString("BackgroundColor", textItem.getBackgroundColor().serialize());
			preset.setString("OutlineSize", "" + textItem.getOutlineSize());
			preset.setString("LetterSpacing", "" + textItem.getLetterSpacing());
			preset.setString("LineHeight", "" + textItem.getLineHeight());
			preset.setString("PaddingX", "" + textItem.getPaddingX());
			preset.setString("PaddingY", "" + textItem.getPaddingY());
			preset.setString("Alpha", "" + textItem.getAlpha());
			preset.setString("TextBlur", "" + textItem.getTextBlur());
			preset.setString("OutlineBlur", "" + textItem.getOutlineBlur());
			preset.setString("BackgroundBlur", "" + textItem.getBackgroundBlur());
			preset.setString("ShadowDistance", "" + textItem.getShadowDistance());
			preset.setString("ShadowAngle", "" + textItem.getShadowAngle());
			preset.setString("ShadowBlur", "" + textItem.getShadowBlur());
			preset.setString("ShadowColor", "" + textItem.getShadowColor());
			preset.setString("InnerShadowDistance", "" + textItem.getInnerShadowDistance());
			preset.setString("InnerShadowAngle", "" + textItem.getInnerShadowAngle());
			preset.setString("InnerShadowBlur", "" + textItem.getInnerShadowBlur());
			preset.setString("InnerShadowColor", "" + textItem.getInnerShadowColor());
			// Saved only when the first entry is named HISTORY; any other name leaves the store
			// untouched.
			if (preset.name != null && preset.name.equals("HISTORY")) {
				SettingsStore.getInstance().updateEntry(preset);
			}
		}
	}

	/**
	 * With update set, the text replaces the current selection or is inserted at the cursor;
	 * otherwise it replaces the whole input.
	 */
	@Override
	public void insertText(String text, boolean update) {
		if (update) {
			// Negative selection indexes are raised to 0, so the text goes at the start when there
			// is no selection.
			int start = Math.max(textInput.getSelectionStart(), 0);
			int end = Math.max(textInput.getSelectionEnd(), 0);
			// Start and end are put in order first, so a backward selection from 5 to 2 replaces
			// the range 2 to 5.
			textInput.getText().replace(Math.min(start, end), Math.max(start, end), text, 0, text.length());
		} else {
			// Goes through setInputText, which also updates the preview.
			this.setInputText(text);
		}
	}
}
