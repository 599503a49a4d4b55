/*
 * Binds each Alarm from the given list to a recycled item_alarm row and wires the row's switch to
 * whichever toggle listener is set when the click happens. The list is held, not copied, so
 * changes to it show after notifyDataSetChanged.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.qualalor.haolan.R;

import java.util.List;

/**
 * Rows of the reminder list: who takes the drug, the drug, the times and weekdays, and an on/off
 * switch whose changes go to the OnAlarmToggleListener.
 */
public class AlarmListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Alarm> alarms;
    /**
     * May be set or replaced after rows are bound, since each click reads this field then; while
     * it is null, switch changes go unreported.
     */
    private OnAlarmToggleListener toggleListener;

    public AlarmListAdapter(Context context, List<Alarm> alarms) {
        this.context = context;
        this.alarms = alarms;
    }

    public void setToggleListener(OnAlarmToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public Alarm getItem(int position) {
        return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when earlier rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alarm, parent, false);
        }
        final Alarm alarm = getItem(position);
        ((TextView) convertView.findViewById(R.id.alarm_username)).setText(alarm.getUsername());
        ((TextView) convertView.findViewById(R.id.alarm_drugname)).setText(alarm.getDrugName());
        ((TextView) convertView.findViewById(R.id.alarm_times)).setText(alarm.getAlarmTimes());
        ((TextView) convertView.findViewById(R.id.alarm_repeatdays)).setText(alarm.getRepeatDays());
        CompoundButton toggle = (CompoundButton) convertView.findViewById(R.id.alarm_open);
        // The listener is cleared before the state is set, so binding a row reports nothing.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(alarm.isOpen());
        // A new listener per bind captures the alarm now shown, so a recycled row never reports
        // the alarm it showed before.
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (toggleListener != null) {
                    toggleListener.onToggle(alarm, isChecked);
                }
            }
        });
        return convertView;
    }

    public interface OnAlarmToggleListener {
        void onToggle(Alarm alarm, boolean on);
    }
}
