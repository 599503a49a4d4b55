/*
 * Lists a week's DayWeather entries as rows of a one-character weekday, a high/low temperature
 * pair and a weather icon. The entry's type is used directly as the drawable resource to decode,
 * and rows reuse views through a holder kept in the view tag.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.model.DayWeather;

import com.qualalor.haolan.R;

import java.util.List;

/**
 * 每周天气适配器
 *
 */

public class WeatherAdapter extends BaseAdapter {

	Context context;
	List<DayWeather> weathers;
	
	public WeatherAdapter(Context context,List<DayWeather> weathers){
		this.context=context;
		this.weathers=weathers;
	}
	
	public List<DayWeather> getWeathers() {
        return weathers;
    }

	@Override
	public int getCount() {
		return weathers!=null?weathers.size():0;
	}

	@Override
	public Object getItem(int position) {
		return weathers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeatherHolder holder=null;
		if (convertView==null) {
			holder=new WeatherHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_weather,null);
			holder.dateText=(TextView) convertView.findViewById(R.id.tv_date);
			holder.temperatureText=(TextView) convertView.findViewById(R.id.tv_tempreture);
			holder.weatherIcon=(ImageView) convertView.findViewById(R.id.img_weather);
			convertView.setTag(holder);
		}else{
			holder=(WeatherHolder) convertView.getTag();
		}
		
		DayWeather weather=weathers.get(position);
		// 取星期中的第三个字，"天"显示为"日"
		if (weather.getWeek().substring(2,3).equals("天")) {
			holder.dateText.setText("日");
		}else{
			holder.dateText.setText(weather.getWeek().substring(2,3));
		}
		
		// Joins high and low with a slash, e.g. 30 and 22 give "30/22".
		holder.temperatureText.setText(weather.getHightemp()+"/"+weather.getLowtemp());
		
		// getType supplies a drawable resource id, and the bitmap is decoded again on every bind.
		Bitmap icon=BitmapFactory.decodeResource(context.getResources(), weather.getType());
		holder.weatherIcon.setImageBitmap(icon);
		
		return convertView;
	}
	
	private class WeatherHolder{
		private TextView dateText;//日期和星期
		private TextView temperatureText;//当天高温和低温
		private ImageView weatherIcon;//天气图标
		
	}

}
