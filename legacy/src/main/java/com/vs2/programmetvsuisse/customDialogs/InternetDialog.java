/*
 * Shows a dialog with no title, built from the internet_dailog layout, with an OK button and an
 * error text. Tapping either one sends a click code to the hosting activity and then closes the
 * dialog. The constructor keeps the activity. onAttachedToWindow casts that activity to
 * SetInternetDialogListner, and onClick calls the result, so the activity must implement that
 * interface. The listener sits in a static field that all instances share, so it holds the
 * activity of the dialog attached most recently.
 */
package com.vs2.programmetvsuisse.customDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.vs2.programmetvsuisse.R;
import com.vs2.programmetvsuisse.interfaces.SetInternetDialogListner;
import com.vs2.programmetvsuisse.objects.Global;

public class InternetDialog extends Dialog implements android.view.View.OnClickListener {
    public Activity activity;
    public Dialog dailog;
    public Button buttonOk;
    private TextView mTextView;    
    public static SetInternetDialogListner dialogListener;

    public InternetDialog(Activity a) {
        super(a);
        try {
             this.activity = a; 
		} catch (Exception e) {
			Log.e("InternetDialog", ""+e.toString());
		}
       
    }

   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                 // A window feature must be requested before content is set, so this has to come
                 // before setContentView.
                 requestWindowFeature(Window.FEATURE_NO_TITLE);
                 setContentView(R.layout.internet_dailog);
                 buttonOk =  (Button )findViewById(R.id.buttonOk);
                 mTextView = (TextView )findViewById(R.id.textviewError);
                    buttonOk.setOnClickListener(this);  
                    mTextView.setOnClickListener(this);
   }
   

   @Override
   public void onAttachedToWindow() {
		try {
	        // If the activity does not implement the interface, the cast throws and is only
	        // logged, so the static field keeps whatever value it had before.
	        dialogListener =  (SetInternetDialogListner )  activity;
		 } catch (Exception e) {
			 Log.e("onAttachedToWindow", ""+e.toString());
		}
            super.onAttachedToWindow();
   }
   @Override
   public void onClick(View v) {
             switch (v.getId()) {
                 case R.id.textviewError:
                                 // Tapping the error text reports ERROR_TEXT (2), and the OK
                                 // button reports BUTTON_SAVE (1).
                                 dialogListener.onInternetDailogClick(Global.ERROR_TEXT);
                                 dismiss();
                                break;
                 case R.id.buttonOk: 
                                 dialogListener.onInternetDailogClick(Global.BUTTON_SAVE);
                                 dismiss();
                                 break; 
                                 
                 default:  break;
             }
   }
}
