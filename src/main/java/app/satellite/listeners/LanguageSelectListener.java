package app.satellite.listeners;

import android.content.DialogInterface;

import com.lantevo.satellitedirector.activities.MainActivity;

/** A listener class that handles clicks on the language select views. */
public final class LanguageSelectListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public LanguageSelectListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * **On Click:** When user selects the desired language in the selection dialog popup, set the
   * selected language, recreate activity and dismiss the selection dialog popup.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    String lang;

    // which is the position of the tapped item. This mapping must follow the dialog's item order,
    // from 0 "ar" to 6 "ur".
    switch (which) {
      case 0:
        lang = "ar";
        break;
      case 1:
        lang = "zh";
        break;
      case 2:
        lang = "en";
        break;
      case 3:
        lang = "fr";
        break;
      case 4:
        lang = "pt";
        break;
      case 5:
        lang = "es";
        break;
      case 6:
        lang = "ur";
        break;
      default:
        lang = null;
        break;
    }

    // Other choices only close the dialog.
    if (lang != null) {
      // recreate() comes after applyLanguage so the rebuilt activity loads its resources in the
      // new language.
      activity.applyLanguage(lang);
      activity.recreate();
    }
    dialog.dismiss();
  }
}
