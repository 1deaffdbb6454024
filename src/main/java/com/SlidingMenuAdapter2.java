/*
 * Each row shows a menu name and an icon, with a click handler chosen at bind time. The handler
 * passes the entry's unique name if it has one, or its display name if not. If the host is neither
 * of the two activity types checked, the click does nothing. updateList appends to the current
 * list, while newList swaps in a new list object.
 */
package com;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.BaseActivity;
import com.nortavex.MainActivity;
import com.nortavex.NameAndImgModel;
import com.nortavex.R;

import java.util.List;

/**
 * Drawer menu adapter whose item clicks are routed to the hosting activity's openMenuItem method by name.
 */
public class SlidingMenuAdapter2 extends RecyclerView.Adapter<SlidingMenuAdapter2.ViewHolder> {
    Activity context;

    List<NameAndImgModel> list;
    int flag=0;

    public SlidingMenuAdapter2(Activity context, List<NameAndImgModel> list) {
        this.context = context;
        this.list = list;
        flag=0;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_drawer_list_item_two, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The key is chosen once per bind. An entry whose unique name is null falls back to its
        // visible name.
        if (list.get(position).getUniqe_name()!= null) {
            holder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first type check wins, so a host matching both types is handled by the
                    // first branch.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).openMenuItem(list.get(position).getUniqe_name());
                    } else if (context instanceof MainActivity) {
                        ((MainActivity) context).openMenuItem(list.get(position).getUniqe_name());
                    }
                }
            });
        }else {
            holder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).openMenuItem(list.get(position).getName());
                    } else if (context instanceof MainActivity) {
                        ((MainActivity) context).openMenuItem(list.get(position).getName());
                    }






                }
            });
        }


        holder.tv_services.setText(list.get(position).getName());
        // The model's image value is used as a drawable resource id.
        holder.iv_services.setImageResource(list.get(position).getImage());

    }
    /**
     * This returns the live list, so outside changes show after the next notify.
     */
    public List<NameAndImgModel> imageTextModelArrayList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_services;
        ImageView iv_services;
        RelativeLayout main_layout;

        public ViewHolder(View v) {
            super(v);
            tv_services = (TextView) v.findViewById(R.id.tv_services);
            iv_services = (ImageView) v.findViewById(R.id.iv_services);
            main_layout = (RelativeLayout) v.findViewById(R.id.main_layout);
        }

    }

    public void updateList(List<NameAndImgModel> arrayList) {
        // Items are added to the same list object the adapter already holds, which may be the
        // caller's list.
        this.list.addAll(arrayList);
        notifyDataSetChanged();
    }
    public void newList(List<NameAndImgModel> arrayList) {
        // After the swap, later changes to the old list no longer affect what is shown.
        this.list = arrayList;
        notifyDataSetChanged();
    }

}
