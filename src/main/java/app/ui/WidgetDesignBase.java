/*
 * Activity screen for designing the widget. It loads WidgetSettings from the shared preferences
 * store and wires switches, spinners and seek bars to listener objects that edit those settings.
 * After each change it redraws the colour swatches and a preview bitmap from WatchFaceRenderer
 * through refreshColorButtons. The preview background is either the system wallpaper, when reading
 * it succeeds, or a light or dark tile chosen by switchPreviewBg, which also picks the overlay
 * drawn inside each swatch. save writes the settings and finishes. Leaving any other way drops the
 * in-memory edits, though onPause still refreshes the widgets.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import it.brivivik.batteryclock.BatteryService;
import it.brivivik.batteryclock.free.R;
import storage.PreferenceStore;

public abstract class WidgetDesignBase extends Activity {
	public static final int DEFAULT_STATE = 0;

    public PreferenceStore prefs;

    public ImageView previewView;

    /**
     * Battery percentage the preview is drawn with. It is copied into the renderer on every
     * updatePreview.
     */
    public int previewPercent = 80;

    /**
     * Tiled pattern painted under each swatch colour so that translucent colours show it through.
     * setSwitchDarkBg sets it to transparency100 (light) or transparency_dark120 (dark).
     */
    public int bgDrawableRes = R.drawable.transparency_dark120;

    public WatchFaceRenderer renderer;
    public WidgetSettings settings;
    public Spinner styleSpinner;

    /**
     * With the wallpaper in use, preview_bg is cleared so the wallpaper set on relativemain shows,
     * and the tile switch is hidden. Otherwise the switch's current state is re-applied, which
     * also redraws the swatches and the preview.
     */
    public final void updatePreviewBg() {
        if (useWallpaperBg) {
            findViewById(R.id.preview_bg).setBackground(null);
            findViewById(R.id.switchPreviewBg).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.switchPreviewBg).setVisibility(View.VISIBLE);
            setSwitchDarkBg(findViewById(R.id.switchPreviewBg));
        }
    }

    /**
     * Becomes true only when tryUseWallpaper succeeds. After that, the wallpaper button toggles
     * useWallpaperBg instead of asking for permission.
     */
    public boolean wallpaperAllowed = false;

	public boolean useWallpaperBg = false;

	/**
	 * Draws a swatch bitmap 2*dotSize wide: a black disc of radius dotSize/1.1, the overlay
	 * pattern in a disc of radius dotSize/1.2, then the colour over that same disc, leaving a
	 * black rim. At a 1080 px wide display, dotSize = (int)(1080/200*7) = 37, giving a 74x74
	 * bitmap with radii 33.6 and 30.8.
	 */
	public final void setColorButton(final int button,final int color) {
		final TextView btn = findViewById(button);
		final Resources res = getResources();
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final int dotSize = (int) (displayMetrics.widthPixels / 200f * 7);

		final Paint transparencyFillPaint = new Paint();
        transparencyFillPaint.setAntiAlias(true);

        // Decoded again on every call, so a new bgDrawableRes takes effect at the next
        // refreshColorButtons.
        final Bitmap overlayBitmap = BitmapFactory.decodeResource(getResources(), bgDrawableRes);

        final BitmapShader overlayShader = new BitmapShader(overlayBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        final Bitmap bmp = Bitmap.createBitmap(dotSize * 2, dotSize * 2, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);

		transparencyFillPaint.setColor(Color.BLACK);
        canvas.drawCircle(dotSize, dotSize, dotSize / 1.1f, transparencyFillPaint);
        transparencyFillPaint.setShader(overlayShader);
		canvas.drawCircle(dotSize, dotSize, dotSize / 1.2f, transparencyFillPaint);
		transparencyFillPaint.setShader(null);
		transparencyFillPaint.setColor(color);
        canvas.drawCircle(dotSize, dotSize, dotSize / 1.2f, transparencyFillPaint);
		// The swatch goes in the right-hand drawable slot, sized to the bitmap.
		btn.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(res, bmp), null);
	}

	/**
	 * Each settings change calls this, colour or not, because it ends with updatePreview.
	 * renderer, previewView and settings must already be set.
	 */
	public final void refreshColorButtons() {
            setColorButton(R.id.buttonFont, settings.fontColor);
            setColorButton(R.id.buttonShadow, settings.shadowColor);
            setColorButton(R.id.buttonBgColor, settings.bgColor);
            setColorButton(R.id.buttwlowcol, settings.lowColor);
            setColorButton(R.id.buttwmidcol, settings.midColor);
            setColorButton(R.id.buttwhigcol, settings.hiColor);
            setColorButton(R.id.buttonBorderColor, settings.borderColor);
            updatePreview();
	}

	/**
	 * Any exception while reading the wallpaper returns false and leaves both flags unchanged. For
	 * a live wallpaper (wallpaper info not null) no drawable is applied, yet both flags still
	 * become true.
	 */
	public final boolean tryUseWallpaper() {
		try {
			final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
			
			if(wallpaperManager.getWallpaperInfo() == null){//Normal wallpaper
				final Drawable wallpaper = wallpaperManager.getDrawable();
				findViewById(R.id.relativemain).setBackground(wallpaper);
                
                findViewById(R.id.switchPreviewBg).setVisibility(View.INVISIBLE);
			}
			wallpaperAllowed = true;			
            useWallpaperBg = true;
			return true;
		} catch(Exception ex){
			return false;
		}
	}

	/**
	 * theme is given the same settings object the controls edit, so the preview shows edits that
	 * have not yet been saved.
	 */
	public final void updatePreview(){
        renderer.percent = previewPercent;
        renderer.theme = settings;
        previewView.setImageBitmap(renderer.renderBitmap(400));
	}

	/**
	 * Each picker starts at the field's current colour and passes ColorChangeListener a code that
	 * tells the pickers apart: 0 hi, 1 border, 2 bg, 3 font, 4 shadow, 6 low, 7 mid; 5 goes to the
	 * date-format dialog.
	 */
	public void getBorderColor(final View v) {
		final ColorPickerDialog colorDialog = new ColorPickerDialog(
				WidgetDesignBase.this,
				new ColorChangeListener(this, 1), settings.borderColor
		);
        colorDialog.show();
	}

	public void getHiColor(final View v) {
		final ColorPickerDialog colorDialog = new ColorPickerDialog(
				WidgetDesignBase.this,
				new ColorChangeListener(this, 0), settings.hiColor
		);
        colorDialog.show();
	}	
	
	public void getLowColor(final View v) {
		final ColorPickerDialog colorDialog = new ColorPickerDialog(
				WidgetDesignBase.this,
                new ColorChangeListener(this, 6), settings.lowColor
		);
        colorDialog.show();
	}	
	
	public void getMidColor(final View v) {
		final ColorPickerDialog colorDialog = new ColorPickerDialog(
				WidgetDesignBase.this,
				new ColorChangeListener(this, 7), settings.midColor
		);
        colorDialog.show();
	}

    @Override
	public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

                setContentView(R.layout.widget_design_free);
			
			setTitle(R.string.app_w_design);

            // Same store name and arguments as BatteryWidgetProvider, so both read and write the
            // same values.
            prefs = new PreferenceStore(getPackageName() + "_preferences", 5, getContentResolver());
            settings = new WidgetSettings(prefs);

            previewView = findViewById(R.id.wimage3);
            ((SwitchCompat)findViewById(R.id.switchHideDate)).setChecked(settings.hideDate);
            ((SwitchCompat)findViewById(R.id.switchuse24hour)).setChecked(settings.use24Hour);
            ((SwitchCompat)findViewById(R.id.switchleadzero)).setChecked(settings.leadZero);
            ((SwitchCompat)findViewById(R.id.switchShowTimeLeft)).setChecked(settings.showTimeLeft);
            ((SwitchCompat)findViewById(R.id.switchHideDate)).setChecked(settings.hideDate);

            styleSpinner = findViewById(R.id.spinnerSelectStyle);
            final ArrayAdapter<String> styleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.Styles));
            styleSpinner.setAdapter(styleAdapter);
			// The style spinner always starts at its first entry, whatever settings.style holds.
			styleSpinner.setSelection(0,false);
			
			styleSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));

			final Spinner directionSpinner = findViewById(R.id.spinnerDirection);
			directionSpinner.setSelection(settings.direction);
			directionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));

            // The renderer is created before the seek bars and refreshColorButtons, because those
            // can lead to updatePreview, which uses it.
            renderer = new WatchFaceRenderer(prefs, 0);

            final SeekBar seekBar = findViewById(R.id.borderSeekBar);
            // Each listener is attached before setProgress, so a stored value that differs from
            // the bar's current progress reaches the listener at once.
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
            seekBar.setProgress(settings.barSize);

            final SeekBar shadowSeekBar = findViewById(R.id.shadowSeekBar);
            shadowSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 3));
            shadowSeekBar.setProgress(settings.shadowSize);

            // The bar shows limitMed offset by 10; the default 50 gives progress 40.
            final int midPercent = settings.limitMed - 10;
            final SeekBar gradientSeekBar = findViewById(R.id.gradientPositionSeekBar);
            gradientSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
            gradientSeekBar.setProgress(midPercent);

            // This bar gets a listener but no initial progress here.
            final SeekBar percentSeekBar = findViewById(R.id.percentSeekBar);
            percentSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

			refreshColorButtons();
			
            // If the wallpaper can't be read, the tile switch is shown and its state applied;
            // otherwise updatePreviewBg hides it.
            if(!tryUseWallpaper()){
                SwitchCompat switchPreviewBg = findViewById(R.id.switchPreviewBg);
                switchPreviewBg.setVisibility(View.VISIBLE);
                setSwitchDarkBg(switchPreviewBg);
            } else updatePreviewBg();
	}

	@Override
    public void onPause() {
            // Widgets redraw from the stored preferences; unsaved edits in settings are not
            // written here.
            BatteryService.refreshWidgets(this, false);
            super.onPause();
	}

	@Override
    public final void onRequestPermissionsResult(final int requestCode,final String[] permissions,final int[] grantResults) {
        switch (requestCode) {
    		case 1: {
    			// Request code 1 is the only one handled. On a grant, the wallpaper is read again
    			// and the preview background follows it.
    			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        tryUseWallpaper();
                        updatePreviewBg();
    			}
    		}
        }
	}

	@Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
        // super restores view state, including the switch's checked state, so the matching
        // background, or the wallpaper when it is in use, is re-applied afterwards.
        updatePreviewBg();
	}

	public void save(final View v) {
            // Writing comes before the refresh so the widgets redraw with the new values, then the
            // screen closes.
            settings.saveTo(prefs);
            BatteryService.refreshWidgets(this, false);
            finish();
    }

	public void setBgColor(final View v) {
            ColorPickerDialog colorDialog = new ColorPickerDialog(
                    WidgetDesignBase.this,
                    new ColorChangeListener(this, 2), settings.bgColor
            );
            colorDialog.show();
	}

	public void setFontColor(final View v) {
		final ColorPickerDialog colorDialog = new ColorPickerDialog(
				WidgetDesignBase.this,
				new ColorChangeListener(this, 3), settings.fontColor
		);
        colorDialog.show();
	}

	public void setShadowColor(final View v) {
            final ColorPickerDialog colorDialog = new ColorPickerDialog(
                  WidgetDesignBase.this,
                  new ColorChangeListener(this, 4), settings.shadowColor
          );
            colorDialog.show();
	}

	public void setSwitch24Hours(final View v) {
			final SwitchCompat switchButton = (SwitchCompat)v;
            // Each switch handler copies the clicked switch's state into one field, then redraws
            // the swatches and preview.
            settings.use24Hour = switchButton.isChecked();
			refreshColorButtons();
	}

	public void setSwitchDarkBg(final View v) {
		final SwitchCompat switchButton = (SwitchCompat)v;
			// Checked selects the light tile and the lighter overlay, unchecked the dark pair. The
			// swatches are then redrawn so their pattern matches.
			if(switchButton.isChecked()) {
                findViewById(R.id.preview_bg).setBackground(getResources().getDrawable(R.drawable.tile_light_background, null));
				bgDrawableRes = R.drawable.transparency100;
			} else {
                findViewById(R.id.preview_bg).setBackground(getResources().getDrawable(R.drawable.tile_dark_background, null));
				bgDrawableRes = R.drawable.transparency_dark120;
			}
			refreshColorButtons();
     }

	public void setSwitchLeadZero(final View v) {
            final SwitchCompat switchButton = (SwitchCompat)v;
            settings.leadZero = switchButton.isChecked();
			refreshColorButtons();
	}

    public void setSwitchShowDate(final View v) {
            final SwitchCompat switchButton = (SwitchCompat)v;
            // The switch's checked state is stored directly as hideDate.
            settings.hideDate = switchButton.isChecked();
            refreshColorButtons();
    }

    public void setSwitchTimeLeft(final View v) {
            final SwitchCompat switchButton = (SwitchCompat)v;
            settings.showTimeLeft = switchButton.isChecked();
            refreshColorButtons();
    }

    public void showDatePicker(final View v) {
            final DateFormatDialog datePicker = new DateFormatDialog(this,new ColorChangeListener(this, 5),settings.dateFormat);
            datePicker.show();
        }

	public void showWallpaperPermission(final View v) {
            // Until the wallpaper has been read successfully, the button shows an explanation
            // dialog. Its OK goes to DialogClickListener code 2 and Cancel does nothing.
            if(wallpaperAllowed) {
                useWallpaperBg = !useWallpaperBg;
                updatePreviewBg();
            } else{
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.generalnotitle));
            	builder.setTitle(getString(R.string.wallpaper_dialog_title));
            	builder.setMessage(R.string.wallpaper_dialog_description);
            	
            	builder.setPositiveButton(R.string.common_ok, new DialogClickListener(this, 2));
            	builder.setNegativeButton(R.string.app_cancel, null);
            	builder.show();
            }
	}

	public void close(final View v) {
		finish();
	}

	@Override
    public void onResume() {
		super.onResume();
	}

	public void setStyles(final View view) {
		// Opens the style spinner's dropdown from a separate view.
		styleSpinner.performClick();
	}
	
}
