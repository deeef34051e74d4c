/*
 * Schedules, fires and cancels weekly workout reminders. Each Set…Alarm method registers a
 * repeating RTC_WAKEUP alarm for one weekday, and its PendingIntent targets this same receiver.
 * The matching Cancel…Alarm method rebuilds an equal PendingIntent to remove that alarm. When an
 * alarm fires, onReceive wakes the screen, posts a notification that opens MainActivity, vibrates
 * and plays a sound. Days are told apart only by the request codes 1111110001 to 1111110007, so
 * each Set method and its Cancel method must keep the same code.
 */
package healthy.body;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import healthy.body.pro.R;

import java.util.Calendar;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver
{
    public static final String ONE_TIME="onetime";
    /**
     * Reassigned from the Context on every use, so no state carries over between onReceive and
     * CancelNotification.
     */
    NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
 
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Combining a bright-screen lock with ACQUIRE_CAUSES_WAKEUP turns the screen on when the
        // lock is acquired, instead of only keeping the CPU running.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |PowerManager.ACQUIRE_CAUSES_WAKEUP, "DoNotDimScreen");
        // Held through the notification, vibration and sound setup, and released at the end of
        // onReceive.
        wl.acquire();

        NotificationCompat.Builder mBuilder =  new NotificationCompat.Builder(context)
        
        .setSmallIcon(R.drawable.app_icon)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(context.getString(R.string.time_to_do_a_workout));

        Intent resultIntent = new Intent(context, MainActivity.class);
        // Adding MainActivity's declared parent stack means that pressing back after tapping the
        // notification follows that parent chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders and
        // refreshes its intent each time.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        // The notification is posted under the fixed id 112233, the same id CancelNotification
        // uses, so a new reminder replaces the previous one instead of stacking.
        mNotificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id allows updating or cancelling the notification later on.
        mNotificationManager.notify(112233, mBuilder.build());
        
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 4000 ms, which is four seconds.
        v.vibrate(4000);
        // MediaPlayer.create returns a player for the raw resource that is already prepared, so
        // start can be called directly.
        MediaPlayer mp = MediaPlayer.create( context, R.raw.notification_alarm );
        // The player is released once the sound has played.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        // Playback is asynchronous and continues after onReceive returns; the completion listener
        // frees the player afterwards.
        mp.start();
         
        //Release the Wake Lock
        wl.release();
    }
    
    /**
     * Removes the reminder notification by the same id that onReceive posted it under; it does
     * nothing to the scheduled alarms.
     */
    public void CancelNotification(Context ctx)
    {
        mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(112233);
    }
    
    /**
     * Hour is on the 24-hour clock. The calendar starts at now and is moved to Monday at
     * Hour:Minute:00 in the current week; if that time has already passed, it moves one week on.
     * Example: on a Wednesday with 07:30 requested, this week's Monday 07:30 is past, so the first
     * alarm is next Monday 07:30 and it repeats every 7 days after that.
     */
    public void SetMondayAlarm(Context context,int Hour,int Minute)
    {

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, Hour);
        c.set(Calendar.MINUTE, Minute);
        // The current week is the one that contains now, as the default locale's first day of the
        // week defines it.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.SECOND, 00);

        if(c.getTimeInMillis()<System.currentTimeMillis()){
            c.add(Calendar.WEEK_OF_YEAR, 1);
        }
        
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        // With flags 0, getBroadcast returns the existing PendingIntent for this request code if
        // one exists. setRepeating then replaces the earlier Monday alarm rather than adding a
        // second one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1111110001, intent, 0);

        // INTERVAL_DAY * 7 is one week in milliseconds, and RTC_WAKEUP wakes the device at that
        // wall-clock time.
        am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),AlarmManager.INTERVAL_DAY * 7,pi);

    }
    /**
     * Same steps as SetMondayAlarm, for Tuesday; request code 1111110002 must match
     * CancelTuesdayAlarm.
     */
    public void SetTuesdayAlarm(Context context,int Hour,int Minute)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, Hour);
        c.set(Calendar.MINUTE, Minute);
        c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        c.set(Calendar.SECOND, 00);

        if(c.getTimeInMillis()<System.currentTimeMillis()){
            c.add(Calendar.WEEK_OF_YEAR, 1);
        }
        
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent pi = PendingIntent.getBroadcast(context, 1111110002, intent, 0);

        am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),AlarmManager.INTERVAL_DAY * 7,pi);
        
    }
    /**
     * Same steps as SetMondayAlarm, for Wednesday; request code 1111110003 must match
     * CancelWednesdayAlarm.
     */
    public void SetWednesdayAlarm(Context context,int Hour,int Minute)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, Hour);
        c.set(Calendar.MINUTE, Minute);
        c.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        c.set(Calendar.SECOND, 00);

        if(c.getTimeInMillis()<System.currentTimeMillis()){
            c.add(Calendar.WEEK_OF_YEAR, 1);
        }

        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent pi = PendingIntent.getBroadcast(context, 1111110003, intent, 0);

        am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),AlarmManager.INTERVAL_DAY * 7,pi);

    }
    /**
     * Same steps as SetMondayAlarm, for Thursday; request code 1111110004 must match
     * CancelThursdayAlarm.
     */
    public void SetThursdayAlarm(Context context,int Hour,int Minute)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, Hour);
        c.set(Calendar.MINUTE, Minute);
        c.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        c.set(Calendar.SECOND, 00);

        if(c.getTimeInMillis()<System.currentTimeMillis()){
            c.add(Calendar.WEEK_OF_YEAR, 1);
        }
        
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent pi = PendingIntent.getBroadcast(context, 1111110004, intent, 0);

        am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),AlarmManager.INTERVAL_DAY * 7,pi);

    }
    
    /**
     * Same steps as SetMondayAlarm, for Friday; request code 1111110005 must match
     * CancelFridayAlarm.
     */
    public void SetFridayAlarm(Context context,int Hour,int Minute)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, Hour);
        c.set(Calendar.MINUTE, Minute);
        c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        c.set(Calendar.SECOND, 00);
        

        if(c.getTimeInMillis()<System.currentTimeMillis()){
            c.add(Calendar.WEEK_OF_YEAR, 1);
        }
        
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent pi = PendingIntent.getBroadcast(context, 1111110005, intent, 0);

        am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),AlarmManager.INTERVAL_DAY * 7,pi);

    }
    
    /**
     * Same steps as SetMondayAlarm, for Saturday; request code 1111110006 must match
     * CancelSaturdayAlarm.
     */
    public void SetSaturdayAlarm(Context context,int Hour,int Minute)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, Hour);
        c.set(Calendar.MINUTE, Minute);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        c.set(Calendar.SECOND, 00);

        if(c.getTimeInMillis()<System.currentTimeMillis()){
            c.add(Calendar.WEEK_OF_YEAR, 1);
        }
        
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent pi = PendingIntent.getBroadcast(context, 1111110006, intent, 0);

        am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),AlarmManager.INTERVAL_DAY * 7,pi);
    }
    
    /**
     * Same steps as SetMondayAlarm, for Sunday; request code 1111110007 must match
     * CancelSundayAlarm.
     */
    public void SetSundayAlarm(Context context,int Hour,int Minute)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, Hour);
        c.set(Calendar.MINUTE, Minute);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        c.set(Calendar.SECOND, 00);

        if(c.getTimeInMillis()<System.currentTimeMillis()){
            c.add(Calendar.WEEK_OF_YEAR, 1);
        }
        
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent pi = PendingIntent.getBroadcast(context, 1111110007, intent, 0);

        am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),AlarmManager.INTERVAL_DAY * 7,pi);

    }
    
    /**
     * Builds a PendingIntent equal to the one SetMondayAlarm registered, with the same target
     * class and request code 1111110001, so AlarmManager.cancel finds and removes that alarm and
     * leaves the other days alone.
     */
    public void CancelMondayAlarm(Context context) 
    {  
    	Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent sender = PendingIntent.getBroadcast(context, 1111110001, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
    
    /**
     * Removes the Tuesday alarm by rebuilding its PendingIntent with request code 1111110002.
     */
    public void CancelTuesdayAlarm(Context context) 
    { 
    	Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent sender = PendingIntent.getBroadcast(context, 1111110002, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
    
    /**
     * Removes the Wednesday alarm by rebuilding its PendingIntent with request code 1111110003.
     */
    public void CancelWednesdayAlarm(Context context) 
    {  
    	Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent sender = PendingIntent.getBroadcast(context, 1111110003, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
    
    /**
     * Removes the Thursday alarm by rebuilding its PendingIntent with request code 1111110004.
     */
    public void CancelThursdayAlarm(Context context) 
    {  
    	Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent sender = PendingIntent.getBroadcast(context, 1111110004, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
    
    /**
     * Removes the Friday alarm by rebuilding its PendingIntent with request code 1111110005.
     */
    public void CancelFridayAlarm(Context context) 
    {  
    	Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent sender = PendingIntent.getBroadcast(context, 1111110005, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
    
    /**
     * Removes the Saturday alarm by rebuilding its PendingIntent with request code 1111110006.
     */
    public void CancelSaturdayAlarm(Context context) 
    { 
    	Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent sender = PendingIntent.getBroadcast(context, 1111110006, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * Removes the Sunday alarm by rebuilding its PendingIntent with request code 1111110007.
     */
    public void CancelSundayAlarm(Context context) 
    {  
    	Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class); 
        PendingIntent sender = PendingIntent.getBroadcast(context, 1111110007, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
