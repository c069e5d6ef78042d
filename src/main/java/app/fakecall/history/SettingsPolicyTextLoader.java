/*
 * Loads the privacy policy asset for SettingsFragment: the privacy icon starts run on a new
 * Thread, which fills the shared StringBuilder and then posts a main-looper task that renders the
 * text as HTML in the dialog's TextView, the only place the view is changed.
 */
package app.fakecall.history;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SettingsPolicyTextLoader implements Runnable {
    public final StringBuilder textBuilder;
    public final TextView textView;
    public final SettingsFragment host;

    public SettingsPolicyTextLoader(SettingsFragment host, StringBuilder textBuilder, TextView textView)
    {
        this.host = host;
        this.textBuilder = textBuilder;
        this.textView = textView;
    }

    @Override
    public void run() {
        try {
            // getActivity() is dereferenced at once, so the fragment must still be attached when
            // the thread starts.
            InputStream is = host.getActivity().getAssets().open("fakecall_privacypolicy.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = null;

            /* while in the file there is a line copy it to the line variable and if is not null
             *  append the line to the StringBuilder */
            while ((line = reader.readLine()) != null) {
                // No separator is added, so a line ending "policy" followed by "Terms" reads
                // "policyTerms"; breaks come only from HTML tags.
                textBuilder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also posted after an IOException, leaving whatever was read, possibly nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("lengthL","run: asdaca"+textBuilder.length());
                textView.setText(Html.fromHtml(textBuilder.toString().trim()));
            }
        });
    }
}
