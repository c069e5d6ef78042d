/*
 * Reads the privacy policy text asset into the shared StringBuilder on whatever thread runs it,
 * then posts to the main thread to show the text, parsed as HTML, in the given TextView.
 * HistoryFragment runs it on a new Thread and shows its dialog straight away, so the text appears
 * once the post runs.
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

public class PrivacyPolicyLoader  implements Runnable{
    public final HistoryFragment fragment;
    public final StringBuilder text;
    public final TextView textView;

    public PrivacyPolicyLoader(HistoryFragment fragment, StringBuilder stringBuilder, TextView textView) {
        this.fragment=fragment;
        this.text=stringBuilder;
        this.textView=textView;
    }

    @Override
    public void run() {
        try {
            // If opening or reading fails, the trace is printed and the code falls through, so the
            // post below still shows whatever was read, which may be empty.
            InputStream inputStream = fragment.getActivity().getAssets().open("fakecall_privacypolicy.txt");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream));
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line endings, so the lines are joined with no separator.
                text.append(line);

            }
            bufferedReader.close();

        } catch (IOException e) {

            e.printStackTrace();
        }
        // The TextView may only be touched on the main thread, so setText goes through a Handler
        // on the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //Use your view and set the data from within gui thread.
                Log.i("lengthL", "run: asdaca" + text.length());
                textView.setText(Html.fromHtml(text.toString().trim()));
            }

        });
    }
}
