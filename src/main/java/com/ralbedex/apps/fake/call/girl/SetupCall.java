/*
 * Builds the fake-call scheduling form: the user enters a caller name and number, may pick a
 * photo, and chooses a delay either from a radio group of presets or from a date and time dialog.
 * onCreate reads the name, image, contact and voice back from the intent that started it, and
 * passes the current form values as extras to the contact, theme and voice screens, while small
 * shared-preference flags mark which of those selections were made. On save the form is validated,
 * then setAlarm schedules a one-shot broadcast to Scheduler after delayMillis and records a
 * CallHistoryItem through the history view model. The preset radio state is written on pause and
 * restored on resume.
 */
package com.ralbedex.apps.fake.call.girl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.call.ui.ContactsPermissionListener;
import app.call.ui.DismissCallDialogListener;
import com.fakecall.app.core.base.main.databinding.SetupCallBinding;
import app.history.data.HistoryViewModel;
import app.call.ui.model.CallHistoryItem;
import com.ralbedex.apps.fake.call.girl.Helper.Scheduler;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetupCall extends AppCompatActivity {

  /**
   * Index of the single result checked in grantResults when the contacts permission answer
   * arrives.
   */
  public static final int INITIAL_INDEX = 0;

  public HistoryViewModel callViewModel;

  public SetupCallBinding binding;

  public Uri imageUri;
  public String callerName;
  public String imageString;
  public String contact;
  public String voice;
  public int themeId;

  public Calendar currentCalendar;
  public Calendar scheduleCalendar;
  public SimpleDateFormat timeFormat;

  /**
   * Zero means no schedule has been chosen, and the save button refuses to continue until a preset
   * or a valid custom time sets it.
   */
  public long delayMillis = 0;
  /**
   * Human-readable date and time that travel with the alarm and the history record; the date
   * defaults to today in dd-MM-yyyy form.
   */
  public String scheduledDate = "", scheduledTime = "";

  /**
   * selectionPrefs is opened in onCreate, but radioPrefs is only opened in onResume and onPause,
   * so both exist before any button handler can run.
   */
  public SharedPreferences selectionPrefs, radioPrefs;

  public AlarmManager alarmManager;
  /**
   * Holds the pending intent of the most recent alarm set from this screen.
   */
  public PendingIntent alarmIntent;

  public androidx.appcompat.app.AlertDialog permissionDialog;
  public SharedPreferences themePrefs;

  /**
   * After the normal back handling, MainActivity is started explicitly rather than relying on the
   * back stack.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    Intent intent = new Intent(SetupCall.this, MainActivity.class);
    startActivity(intent);
  }

  @SuppressLint({"WrongViewCast", "DefaultLocale"}) @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Lets this screen appear over the lock screen and dismiss the keyguard.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    binding = SetupCallBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    getWindow().setNavigationBarColor(Color.TRANSPARENT);
   
    selectionPrefs = getSharedPreferences("selection", Context.MODE_PRIVATE);
    themePrefs = getSharedPreferences("pref_theme", Context.MODE_PRIVATE);

    // These flags only change the labels under the three add buttons; they are cleared on save, on
    // the back icon and in onDestroy.
    boolean contact_select = selectionPrefs.getBoolean("contact", false);
    boolean voice_select = selectionPrefs.getBoolean("voice", false);
    boolean theme_select = selectionPrefs.getBoolean("theme", false);

    if (contact_select) {
      binding.txtAddcontact.setText("Selected  ");
    }
    if (theme_select) {
      binding.txtAddthemes.setText("Selected");
    }
    if (voice_select) {
      binding.txtAddvoice.setText("  Selected");
    }

    callerName = getIntent().getStringExtra("name");
    imageString = getIntent().getStringExtra("image");
    contact = getIntent().getStringExtra("contact");
    voice = getIntent().getStringExtra("voice");
    // A theme that was never stored falls back to 1, which setAlarm maps to the first call screen.
    themeId = themePrefs.getInt("themeID", 1);

    currentCalendar = Calendar.getInstance();
    // Ties the number field to the country picker so isValidFullNumber can later judge the number
    // together with the chosen country code.
    binding.ccp.registerCarrierNumberEditText(binding.etCallernumber);

    if (callerName == null) {
      callerName = "";
    }
    if (contact == null) {
      contact = "";
    }
    // An image extra of "n.a" still parses to a Uri that may not load; the null-drawable check
    // then falls back to the placeholder picture.
    if (imageString != null) {
      imageUri = Uri.parse(imageString);
      binding.addImage.setImageURI(imageUri);
      if (binding.addImage.getDrawable() == null) {
        binding.addImage.setImageDrawable(ContextCompat.getDrawable(SetupCall.this,R.drawable.ic_profile_img));
      }
    }  else {
      binding.addImage.setImageDrawable(ContextCompat.getDrawable(SetupCall.this,R.drawable.ic_profile_img));
    }

    binding.etCallername.setText(callerName);
    binding.etCallernumber.setText(contact);

    scheduledDate = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());

    callViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);

    // Opening the custom dialog first clears the preset radios and resets delayMillis, so a
    // cancelled or rejected dialog leaves no schedule at all.
    binding.btnCustomtime.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        binding.layoutTimeButtons.clearCheck();
        delayMillis = 0;
        final View dialogView = View.inflate(SetupCall.this, R.layout.date_time_picker, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(SetupCall.this).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            DatePicker datePicker = dialogView.findViewById(R.id.date_picker);
            TimePicker timePicker = dialogView.findViewById(R.id.time_picker);

            Calendar selectedCalendar = Calendar.getInstance();
            Calendar currentCalendar = Calendar.getInstance();
            // Only the date comes from the picker here; the hour, minute and second stay at the
            // moment this calendar was created.
            selectedCalendar.set(datePicker.getYear(), datePicker.getMonth(),
                    datePicker.getDayOfMonth());
            scheduledDate = new SimpleDateFormat("dd-MM-yyyy")
                    .format(selectedCalendar.getTime());

            // A date earlier than today is rejected with a toast and leaves delayMillis at zero.
            if (!selectedCalendar.before(currentCalendar)) {
              Calendar targetCalendar = (Calendar) selectedCalendar.clone();
              Calendar nowCalendar = Calendar.getInstance();
              targetCalendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
              // The target keeps the picked date and takes the picked hour and minute. Example:
              // set at 10:00:00, tomorrow and 10:30 picked gives delayMillis = 88,200,000.
              targetCalendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

              // A time on the chosen date that is not after now is rejected, again leaving
              // delayMillis at zero.
              if (targetCalendar.getTimeInMillis() <= nowCalendar.getTimeInMillis()) {
                Toast.makeText(SetupCall.this, "Time must be Greater or Equal to Current Time",
                        Toast.LENGTH_SHORT).show();
              } else {
                // delay is measured from the moment the time is set
                delayMillis = targetCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis();

                // Hours are not wrapped at a day, so a delay of 88,200,000 ms formats as 24:30:00.
                String hms = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(delayMillis),
                    TimeUnit.MILLISECONDS.toMinutes(delayMillis) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(delayMillis)),
                    TimeUnit.MILLISECONDS.toSeconds(delayMillis) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(delayMillis)));
                binding.btnCustomtime.setText("Custom Time Set");
                binding.btnCustomtime.setBackground(ContextCompat.getDrawable(SetupCall.this, R.drawable.btn_time_pressed));
                binding.btnCustomtime.setTextColor(Color.WHITE);
              }
              // scheduledTime is still built from the picker even when the time was rejected
              // above, because this block runs in both branches.
              int hour = timePicker.getCurrentHour();
              int minute = timePicker.getCurrentMinute();

              // Converts the 24-hour picker hour to a 12-hour label without padding the minute:
              // 14:05 gives "2 : 5 PM", 0:30 gives "12 : 30 AM" and 12:00 gives "12 : 0 PM".
              String timeSet = "";
              if (hour > 12) {
                hour -= 12;
                timeSet = "PM";
              } else if (hour == 0) {
                hour += 12;
                timeSet = "AM";
              } else if (hour == 12) {
                timeSet = "PM";
              } else {
                timeSet = "AM";
              }

              scheduledTime = hour + " : " + minute + " " + timeSet;
            } else {
              Toast.makeText(SetupCall.this, "Date must be Greater or Equal to Current Date",
                      Toast.LENGTH_SHORT).show();
            }
            // The dialog closes after every press of the set button, whether the choice was
            // accepted or not.
            alertDialog.dismiss();
          }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
      }
    });

    binding.imgAddcontacts.setOnClickListener(new View.OnClickListener() {
      @SuppressLint("SetTextI18n") @Override public void onClick(View view) {
        // Without contacts permission a custom explanation dialog is shown instead; its allow and
        // exit buttons are handled by the listener classes given this activity.
        if (ContextCompat.checkSelfPermission(SetupCall.this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
          androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SetupCall.this);
          View itemView = getLayoutInflater().inflate(R.layout.permission_layout, null);
          builder.setView(itemView);
          ImageView exit = itemView.findViewById(R.id.permission_exit);
          ImageView permissionImg = itemView.findViewById(R.id.permission_img);
          TextView permissionTitle = itemView.findViewById(R.id.permission_title);
          TextView permissionTxt = itemView.findViewById(R.id.permission_txt);
          Button permissionAllow = itemView.findViewById(R.id.permission_allow);
          try {
            // A new dialog is built on every click; any failure while styling its window is
            // printed and the dialog is still used if it was created.
            permissionDialog = builder.create();
            if (permissionDialog.getWindow() != null) {
              Drawable back = new ColorDrawable(Color.TRANSPARENT);
              // The transparent background inset by 20 pixels lets the custom layout's own shape
              // show, with a margin around it.
              InsetDrawable inset = new InsetDrawable(back, 20);
              permissionDialog.getWindow().setBackgroundDrawable(inset);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          // Since the dialog was just created it is normally not showing, so this branch usually
          // shows it.
          if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
          } else {
            if (permissionDialog != null) {
              permissionDialog.show();
            }
          }

          permissionImg.setImageDrawable(ContextCompat.getDrawable(SetupCall.this, R.drawable.ic_call_img));
          permissionTitle.setText("Read Contacts");
          permissionTxt.setText(getResources().getString(R.string.string_permission_contacts));
          exit.setOnClickListener(new DismissCallDialogListener(SetupCall.this));
          permissionAllow.setOnClickListener(new ContactsPermissionListener(SetupCall.this));
        } else {
          // A missing photo is sent as the literal "n.a", the same marker used for the voice and
          // the stored alarm.
          String uriString = imageUri == null ? "n.a" : String.valueOf(imageUri);
          startActivity(
              new Intent(SetupCall.this, AddContact.class).putExtra("name",
                      binding.etCallername.getText().toString())
                  .putExtra("image", uriString)
                  .putExtra("voice", voice)
                  .putExtra("theme", themeId));
        }
      }
    });

    binding.imgAddthemes.setOnClickListener(new View.OnClickListener() {
      @SuppressLint("SetTextI18n") @Override public void onClick(View view) {
        // The theme screen gets the typed number but not the theme, while the contact screen gets
        // the theme but not the number.
        String uriString = imageUri == null ? "n.a" : String.valueOf(imageUri);
        startActivity(
            new Intent(SetupCall.this, AddTheme.class).putExtra("name",
                    binding.etCallername.getText().toString())
                .putExtra("image", uriString)
                .putExtra("voice", voice)
                .putExtra("number", binding.etCallernumber.getText().toString()));
      }
    });

    binding.imgAddvoice.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String uriString = imageUri == null ? "n.a" : String.valueOf(imageUri);
        startActivity(
            new Intent(SetupCall.this, GenerateVoice.class).putExtra("name",
                    binding.etCallername.getText().toString())
                .putExtra("image", uriString)
                .putExtra("theme", themeId)
                .putExtra("number", binding.etCallernumber.getText().toString()));
      }
    });

    binding.addImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        // Request code 1 is matched in onActivityResult to accept the picked image.
        startActivityForResult(intent, 1);
      }
    });

    // The "hh:mm aa" pattern gives padded 12-hour times: a 5 minute preset picked at 13:58 yields
    // "02:03 PM".
    scheduleCalendar = Calendar.getInstance();
    timeFormat = new SimpleDateFormat("hh:mm aa");
    // Restoring a checked radio in onResume also fires this listener, so delayMillis and
    // scheduledTime are recomputed from the moment of resuming.
    binding.layoutTimeButtons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any change, including clearCheck from the custom dialog, resets the custom button label
        // first.
        binding.btnCustomtime.setText("Custom Time");
        // Each preset counts from the moment it is picked.
        scheduleCalendar = Calendar.getInstance();
        switch (checkedId) {
          case R.id.radio_btn_30s:
            delayMillis = 30000;

            scheduleCalendar.add(Calendar.SECOND, 30);
            break;
          case R.id.radio_btn_15s:
            delayMillis = 15000;

            scheduleCalendar.add(Calendar.SECOND, 15);
            break;
          case R.id.radio_btn_1m:
            delayMillis = 60000;

            scheduleCalendar.add(Calendar.MINUTE, 1);
            break;
          case R.id.radio_btn_5m:
            delayMillis = 300000;

            scheduleCalendar.add(Calendar.MINUTE, 5);
            break;
          // A cleared group reports an id that matches no preset, so the method returns without
          // touching delayMillis or scheduledTime.
          default:
            return;
        }
        scheduledTime = timeFormat.format(scheduleCalendar.getTime());
      }
    });

    binding.btnSave.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            String name = binding.etCallername.getText().toString();
            String contact = binding.etCallernumber.getText().toString();

            // A name passes only if it is non-empty and contains no digit and none of the listed
            // symbols; "Ana" passes, while "Al" reaches the length toast and "Ann2" the invalid
            // name toast.
            Pattern digit_checker = Pattern.compile("[0-9]");
            Pattern special_char_checker = Pattern.compile("[!@#$%&*()_=|<>?{}\\[\\]~-]");

            Matcher is_digits = digit_checker.matcher(name);
            Matcher is_special_char = special_char_checker.matcher(name);

            if (!(name.isEmpty()) && !(is_digits.find()) && !(is_special_char.find())) {
              if (name.length() < 3) {
                Toast.makeText(SetupCall.this, "Name must be more than 3 characters",
                        Toast.LENGTH_SHORT)
                    .show();
              } else if (contact.isEmpty() || !(binding.ccp.isValidFullNumber())) {
                Toast.makeText(SetupCall.this, "Provide Valid Phone Number", Toast.LENGTH_SHORT)
                    .show();
              } else if (contact.length() < 0) {
                Toast.makeText(SetupCall.this, "Provide Valid Number", Toast.LENGTH_SHORT).show();
              } else {
                // Validation runs in the order name, number, then schedule, and only the first
                // failing check shows a toast.
                if (delayMillis == 0) {
                  Toast.makeText(SetupCall.this, "Select Call Schedule", Toast.LENGTH_SHORT).show();
                } else {
                  String voice = SetupCall.this.voice == null ? "n.a" : SetupCall.this.voice;
                  String uriString = imageUri == null ? "n.a" : String.valueOf(imageUri);

                  // Both preference files are cleared before the alarm is set, so the next visit
                  // starts with no selection labels and no checked preset.
                  selectionPrefs.edit().clear().apply();
                  radioPrefs.edit().clear().apply();

                  // The local contact shadows the field and holds the typed number, not the value
                  // received in the intent.
                  setAlarm(themeId, delayMillis, uriString, name, contact, scheduledTime,
                          scheduledDate,
                      voice);
                  startActivity(new Intent(SetupCall.this, MainActivity.class));
                }
              }
            } else {
              Toast.makeText(SetupCall.this, "Provide Valid Name", Toast.LENGTH_SHORT).show();
            }
          }
        });

    binding.imgBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Leaving with the back icon discards the selection flags and preset state in the same way
        // as a save.
        selectionPrefs.edit().clear().apply();
        radioPrefs.edit().clear().apply();
        startActivity(new Intent(SetupCall.this, MainActivity.class));
      }
    });
  }

  private void setAlarm(int themeid, long delayMillis, String image, String name, String phoneNum,
                       String scheduledTime, String scheduledDate, String voice) {

    Intent intent = new Intent(this, Scheduler.class);
    // the selected theme decides which call screen the scheduler opens
    switch (themeid) {
      case 1:
        intent.putExtra("package", getResources().getString(R.string.package_screen1));
        break;
      case 2:
        intent.putExtra("package", getResources().getString(R.string.package_screen2));
        break;
      case 3:
        intent.putExtra("package", getResources().getString(R.string.package_screen3));
        break;
      case 4:
        intent.putExtra("package", getResources().getString(R.string.package_screen4));
        break;
      case 5:
        intent.putExtra("package", getResources().getString(R.string.package_screen5));
        break;
      case 6:
        intent.putExtra("package", getResources().getString(R.string.package_screen6));
        break;
      case 7:
        intent.putExtra("package", getResources().getString(R.string.package_screen7));
        break;
      case 8:
        intent.putExtra("package", getResources().getString(R.string.package_screen8));
        break;
    }
    String id = UUID.randomUUID().toString();
    // nextInt(1001) gives a value from 0 to 1000, which becomes both the pending intent request
    // code and the alarmid extra.
    int alarmid = new Random().nextInt((1000 - 0) + 1) + 0;
    intent.putExtra("id", id);
    intent.putExtra("alarmid", alarmid);
    intent.putExtra("image", image);
    intent.putExtra("name", name);
    intent.putExtra("phone", phoneNum);
    intent.putExtra("time", scheduledTime);
    intent.putExtra("date", scheduledDate);
    intent.putExtra("voice", voice);
    // FLAG_ONE_SHOT lets this pending intent fire once; a different request code keeps it separate
    // from pending intents made with other codes.
    alarmIntent = PendingIntent.getBroadcast(this, alarmid, intent,
        PendingIntent.FLAG_ONE_SHOT);
    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    // On Android 6 and later the exact alarm is also allowed to fire while the device is idle in
    // Doze.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The trigger counts delayMillis from this call, not from when the delay was picked: a 1
      // minute preset picked at 10:00:00 and saved at 10:00:20 fires at 10:01:20.
      alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
          System.currentTimeMillis() + delayMillis, alarmIntent);
    } else {
      alarmManager.setExact(AlarmManager.RTC_WAKEUP,
          System.currentTimeMillis() + delayMillis, alarmIntent);
    }
    // The history entry carries the same id and alarmid as the broadcast extras, together with the
    // same display time and date.
    CallHistoryItem call_schedule = new CallHistoryItem(id, alarmid, image, name, phoneNum,
        scheduledTime, scheduledDate);
    insertData(call_schedule);
    Toast.makeText(SetupCall.this, "Fake Call has been set", Toast.LENGTH_SHORT).show();
  }

  private void insertData(CallHistoryItem call_schedule) {
    // The task receives only a weak reference to the view model's dao; an exception thrown while
    // starting it is printed and otherwise ignored.
    WeakReference reference = new WeakReference<>(callViewModel.dao);
    try {
      new HistoryViewModel.InsertScheduleTask(reference).execute(call_schedule);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
    super.onActivityResult(requestCode, resultCode, resultData);
    // Only the image picker started with code 1 and a successful result is handled; a result
    // without data leaves the current photo.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      if (resultData.getData() != null) {
        imageUri = resultData.getData();
        // Only the read and write grants present on the result are kept, and persisting them keeps
        // the URI readable after the app restarts.
        final int takeFlags = resultData.getFlags()
            & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        getContentResolver().takePersistableUriPermission(imageUri, takeFlags);
        binding.addImage.setImageURI(imageUri);
      }
    }
  }

  @Override public void onDestroy() {
    // Both preference files are cleared whenever the activity is destroyed, so a selection
    // survives only while this screen exists.
    selectionPrefs.edit().clear().apply();
    radioPrefs.edit().clear().apply();

    // Dismissing a still-visible permission dialog here stops it from outliving its activity
    // window.
    if (permissionDialog != null && permissionDialog.isShowing()) {
      permissionDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();

    // Each preset radio is restored from its own boolean; with all four false nothing is checked
    // and delayMillis keeps its value.
    radioPrefs = getSharedPreferences("SAVED_RADIO_BUTTON_INDEX", Context.MODE_PRIVATE);

    Boolean timeA = radioPrefs.getBoolean("timeA", false);
    Boolean timeB = radioPrefs.getBoolean("timeB", false);
    Boolean timeC = radioPrefs.getBoolean("timeC", false);
    Boolean timeD = radioPrefs.getBoolean("timeD", false);

    binding.radioBtn15s.setChecked(timeA);
    binding.radioBtn30s.setChecked(timeB);
    binding.radioBtn1m.setChecked(timeC);
    binding.radioBtn5m.setChecked(timeD);
  }

  @Override public void onPause() {
    super.onPause();

    // commit writes the four preset flags synchronously, so they are on disk before another screen
    // or onResume reads them.
    radioPrefs = getSharedPreferences("SAVED_RADIO_BUTTON_INDEX", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = radioPrefs.edit();

    editor.putBoolean("timeA", binding.radioBtn15s.isChecked());
    editor.putBoolean("timeB", binding.radioBtn30s.isChecked());
    editor.putBoolean("timeC", binding.radioBtn1m.isChecked());
    editor.putBoolean("timeD", binding.radioBtn5m.isChecked());

    editor.commit();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
      // Request code 1 is treated as the contacts request: a grant closes the explanation dialog
      // and opens the contact screen with the current form values, a denial shows a toast.
      case 1:
        {
          if (grantResults[INITIAL_INDEX] == PackageManager.PERMISSION_GRANTED) {
            if (permissionDialog != null && permissionDialog.isShowing()) {
              permissionDialog.dismiss();
            }
            String uriString = imageUri == null ? "n.a" : String.valueOf(imageUri);
            startActivity(
                new Intent(SetupCall.this, AddContact.class).putExtra("name",
                        binding.etCallername.getText().toString())
                    .putExtra("image", uriString)
                    .putExtra("voice", voice)
                    .putExtra("theme", themeId));
          } else {
            Toast.makeText(SetupCall.this,
                    "Until you grant the permission, Contacts cannot be displayed",
                    Toast.LENGTH_SHORT)
                .show();
          }
          break;
        }
    }
  }
}
