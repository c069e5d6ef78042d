/*
 * Reads the privacy policy asset into the given StringBuilder in run, then posts a main-looper
 * task that renders the collected text as HTML in the given TextView. Only the posted task touches
 * the view, because Android views may be changed only on the thread that created them.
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

public class PolicyTextLoader implements Runnable {
    public final StringBuilder textBuilder;
    public final TextView textView;
    public final SchedulesFragment host;

    public PolicyTextLoader(SchedulesFragment host, StringBuilder textBuilder, TextView textView)
    {
        this.host = host;
        this.textBuilder = textBuilder;
        this.textView = textView;
    }

    @Override
    public void run() {
        try {
            // getActivity() is dereferenced here, so run needs the host attached to an activity
            // when it starts.
            InputStream is = host.getActivity().getAssets().open("fakecall_privacypolicy.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = null;

            /* while in the file there is a line copy it to the line variable and if is not null
             *  append the line to the StringBuilder */
            while ((line = reader.readLine()) != null) {
                // Lines are appended with no separator, so "Hello" and "world" on two lines become
                // "Helloworld"; breaks must come from HTML tags in the file.
                textBuilder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posted even after an IOException, so the view then shows whatever was read before the
        // failure, possibly nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("lengthL","run: asdaca"+textBuilder.length());
                textView.setText(Html.fromHtml(textBuilder.toString().trim()));
            }
        });
    }
}
