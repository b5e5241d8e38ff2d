/*
 * Fills a list with one row per subscribed channel, showing the channel's name, its remark and a
 * fixed icon. Tapping a row's icon area sends an app-wide broadcast with the action del_dingyue,
 * carrying the channel's ID and name. A receiver elsewhere acts on that broadcast; this adapter
 * never changes its own list. Rows are recycled through a Holder stored as the view's tag.
 */
package com.evnedor.pangbo.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.db.news.MySubscribeList;

import java.util.List;

public class MySubChannelTowAdapter extends BaseAdapter{
    private Context context;     
    private List<MySubscribeList> list; 
    private String UserGUID;  
    
    public MySubChannelTowAdapter(Context context,List<MySubscribeList>list,String UserGUID){  
        this.context=context;  
        this.list=list;  
        this.UserGUID=UserGUID;
    }  
  
    @Override  
    public int getCount() {  
        return list.size();
    }  
  
    @Override  
    public Object getItem(int position) {  
        return list.get(position);
    }  
  
    @Override  
    public long getItemId(int position) {  
        return position;  
    }  
  
    @Override  
    public View getView(final int position, View convertView, ViewGroup parent) {  
        Holder vh;  
        // A new row is inflated only when there is none to recycle, and its child views are looked
        // up once and cached in the tag.
        if (convertView==null){  
            vh=new Holder();  
            convertView=LayoutInflater.from(context).inflate(R.layout.item_subscribe,null);     
            vh.tvChannlName=(TextView) convertView.findViewById(R.id.tvChannlName);
            vh.tvChannlContext=(TextView) convertView.findViewById(R.id.tvChannlContext);
            vh.ivIsChannl=(ImageView) convertView.findViewById(R.id.ivIsChannl);
            vh.rlIsChannl=(RelativeLayout) convertView.findViewById(R.id.rlIsChannl);
            convertView.setTag(vh);  
        }else{  
            vh=(Holder) convertView.getTag();  
        }  
        // The listener is set again on every bind, so a recycled row reports the position it shows
        // now rather than the one it was first built for.
        vh.rlIsChannl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();  
				intent.setAction("del_dingyue");
				intent.putExtra("chID", list.get(position).getID());
				intent.putExtra("chNAME", list.get(position).getChannelName());
                context.sendBroadcast(intent);   
			}
		});  
        vh.tvChannlName.setText(list.get(position).getChannelName());
        vh.tvChannlContext.setText(list.get(position).getReMark());
        // Every row gets the same icon, whatever the item holds.
        vh.ivIsChannl.setBackgroundResource(R.drawable.dt_standard_channel_quxiao);
        return convertView;  
    }  
  
/**
 * Cached child views of one row, including the tappable icon area.
 */
public class Holder {  
        
        private TextView tvChannlName,tvChannlContext;
        private ImageView ivIsChannl;
        private RelativeLayout rlIsChannl;
    }  
}
