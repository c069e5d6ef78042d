/*
 * Shows an ArrayList of ContactItem records as design_contacts cards. Each card holds the name's
 * first letter, the name, the number and a background colour picked from a five-entry cycle. Taps
 * go to ContactClickListener, which reads this adapter's context and the "selection" preferences
 * opened in the constructor.
 */
package app.calls.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbedex.apps.fake.call.girl.R;

import app.calls.model.ContactItem;

import java.util.ArrayList;

public class ContactsAdapter extends RecyclerView.Adapter {

    public Context context;

    public ArrayList<ContactItem> contacts;

    public SharedPreferences preferences;

    /**
     * Row colours repeat every colors.length rows.
     */
    public int[] colors = {Color.parseColor("#FF0000"), Color.parseColor("#0085FF"), Color.parseColor("#17C17E"), Color.parseColor("#FF881B"), Color.parseColor("#8C32FF")};

    public ContactsAdapter(Context context, ArrayList<ContactItem> contacts) {
        this.context = context;
        this.contacts = contacts;
        this.preferences = context.getSharedPreferences("selection", Context.MODE_PRIVATE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.design_contacts, parent, false);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactsViewHolder h = ((ContactsViewHolder) holder);

        // Cycles through colors by position: with five entries, position 7 gives 7 % 5 = 2, the
        // third colour, so rows 2, 7 and 12 share it.
        int color = colors[position % colors.length];
        // Each bind also writes the initial back into the item; the name must be non-empty because
        // charAt(0) throws on an empty string.
        ContactItem item = contacts.get(position);

        // The card shows the first letter of the contact's name
        item.initial = String.valueOf(item.name.charAt(0));

        h.title.setText(item.initial);
        h.nameView.setText(item.name);
        h.numberView.setText(item.number);
        h.cardView.setCardBackgroundColor(color);

        h.container.setOnClickListener(new ContactClickListener(this, item));

    }

    @Override
    public int getItemCount() {
        // Assumes contacts is non-null, since the constructor stores it as given.
        return contacts.size();
    }

    public static class ContactsViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView nameView;
        public TextView numberView;
        public CardView cardView;

        public LinearLayout container;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            nameView = itemView.findViewById(R.id.txt_name);
            numberView = itemView.findViewById(R.id.txt_number);
            cardView = itemView.findViewById(R.id.layout_card);
            // The click target is the layout_main child rather than the whole row view.
            container = itemView.findViewById(R.id.layout_main);

        }

    }
}
