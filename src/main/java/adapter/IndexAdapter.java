/*
 * Shows life-index entries as list rows. Each row gets the index value, its details, a
 * two-character label cut from the name, and an icon picked by the entry's code. Views are reused
 * through a holder kept in the view tag, and a bitmap is decoded from resources on every bind.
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

import app.chat.model.LifeIndex;

import com.qualalor.haolan.R;

import java.util.List;

/**
 * 生活指数适配器
 *
 */

public class IndexAdapter extends BaseAdapter {

	Context context;
	List<LifeIndex> indexes;
	
	public IndexAdapter(Context context,List<LifeIndex> indexes){
		this.context=context;
		this.indexes=indexes;
	}
	
	/**
	 * Returns the live list the adapter reads, so edits made to it show only after
	 * notifyDataSetChanged.
	 */
	public List<LifeIndex> getIndexes() {
        return indexes;
    }
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return indexes!=null?indexes.size():0;
	}

	@Override
	public Object getItem(int position) {
		return indexes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexHolder holder=null;
		if (convertView==null) {
			holder=new IndexHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_index,null);
			holder.indexText=(TextView) convertView.findViewById(R.id.tv_index);
			holder.detailsText=(TextView) convertView.findViewById(R.id.tv_details);
			holder.zhishuText=(TextView) convertView.findViewById(R.id.tv_zhishu);
			holder.typeIcon=(ImageView) convertView.findViewById(R.id.img_type);
			convertView.setTag(holder);
		}else{
			holder=(IndexHolder) convertView.getTag();
		}
		
		Bitmap icon=null;
		LifeIndex index=indexes.get(position);
		holder.indexText.setText(index.getIndex());
		holder.detailsText.setText(index.getDetails());
		// Takes the first two characters of the name; a name shorter than two characters makes
		// substring throw.
		holder.zhishuText.setText(index.getName().substring(0, 2));
		
		String code=index.getCode();
		// Codes "gm", "ct", "yd" and "xc" map to the cold, hot, sports and car drawables, and any
		// other code falls back to the clothes drawable. The code must be non-null because equals
		// is called on it.
		if (code.equals("gm")) {
			
			icon=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_cold_index);
			holder.typeIcon.setImageBitmap(icon);
			
		}else if (code.equals("ct")) {
            
		    icon=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_hot_index);
            holder.typeIcon.setImageBitmap(icon);
            
        }else if (code.equals("yd")) {
        
            icon=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sports_index);
            holder.typeIcon.setImageBitmap(icon);
            
        }else if (code.equals("xc")) {
            icon=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_car_index);
            holder.typeIcon.setImageBitmap(icon);
        }else{
			icon=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_clothes_index);
			holder.typeIcon.setImageBitmap(icon);
		}
		
		
		return convertView;
	}
	
	private class IndexHolder{
		private TextView indexText;//指数
		private TextView detailsText;//详情
		private TextView zhishuText;//指数名称
		private ImageView typeIcon;//指数类型小图标
		
	}

	

}
