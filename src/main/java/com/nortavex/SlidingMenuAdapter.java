/*
 * Builds a drawer menu in which each row shows a name and an icon. Rows whose flag is "0" are
 * groups. Tapping a group toggles its arrow and a nested list that gets a new SlidingMenuAdapter2
 * over the row's children each time it opens. Tapping any other row calls openMenuItem with the
 * row's name on the host, when the host is a BaseActivity or MainActivity. Open or closed state is
 * kept only in the arrow view's tag. Every bind resets it to closed, so rebinding, such as after
 * notifyDataSetChanged, closes all groups.
 */
package com.nortavex;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SlidingMenuAdapter2;

import java.util.List;

public class SlidingMenuAdapter extends RecyclerView.Adapter<SlidingMenuAdapter.ViewHolder> {

    Activity context;
    List<NameAndImgModel> list;
    int flag = 0;

    /**
     * Keeps the passed list object, so updateList appends into the caller's list.
     */
    public SlidingMenuAdapter(Activity context, List<NameAndImgModel> imageTextModelArrayListJSON) {
        this.context = context;
        list = imageTextModelArrayListJSON;
        flag = 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_drawer_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_services.setText(list.get(position).getName());
        holder.iv_services.setImageResource(list.get(position).getImage());

        // getFlag must not be null, because equalsIgnoreCase is called on it. Only the exact text
        // "0", in any case, marks a group with an arrow.
        if(list.get(position).getFlag().equalsIgnoreCase("0")) {
            holder.iv_arrow.setVisibility(View.VISIBLE);
        } else {
            holder.iv_arrow.setVisibility(View.GONE);
        }
        // Holders are recycled, so the tag, the arrow icon and the child list visibility are reset
        // here. Otherwise a reused holder could appear open for the wrong row.
        holder.iv_arrow.setTag("collapse");
        holder.iv_arrow.setImageResource(R.drawable.ic_baseline_arrow_down_24);
        holder.recyclerView.setVisibility(View.GONE);

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.get(position).getFlag().equalsIgnoreCase("0")) {
                    // Expand or collapse state is stored in the arrow's view tag. Each bind resets
                    // the tag to "collapse", so getTag() is not null here.
                    if(holder.iv_arrow.getTag().equals("collapse")) {
                        holder.iv_arrow.setTag("expand");
                        holder.recyclerView.setVisibility(View.VISIBLE);
                        holder.iv_arrow.setImageResource(R.drawable.ic_baseline_arrow_up_24);
                        // The child adapter is rebuilt on every expand, so it always reflects the
                        // row's current child list.
                        SlidingMenuAdapter2 slidingMenuAdapter2 = new SlidingMenuAdapter2(context, list.get(position).getChildNameAndImgList());
                        holder.recyclerView.setAdapter(slidingMenuAdapter2);
                    } else {
                        holder.iv_arrow.setTag("collapse");
                        holder.iv_arrow.setImageResource(R.drawable.ic_baseline_arrow_down_24);
                        holder.recyclerView.setVisibility(View.GONE);

                    }

                } else {
                    // A host that is neither BaseActivity nor MainActivity gets no callback, and
                    // the tap only hides the child list.
                    if(context instanceof BaseActivity) {
                        ((BaseActivity)context).openMenuItem(list.get(position).getName());
                    } else if(context instanceof MainActivity) {
                        ((MainActivity)context).openMenuItem(list.get(position).getName());
                    }
                    holder.recyclerView.setVisibility(View.GONE);
                }
            }
        });



    }

    /**
     * Returns the live list rather than a copy, so changes the caller makes show after the next
     * notify.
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
        ImageView iv_arrow;
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_services = (TextView) itemView.findViewById(R.id.tv_services);
            iv_services = (ImageView) itemView.findViewById(R.id.iv_services);

            main_layout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_child);
            // The layout manager is set once per holder and reused across binds. Turning off
            // nested scrolling lets the child list move with the outer drawer list instead of
            // scrolling by itself.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);


        }
    }

    /**
     * Appends to the current list and redraws every row. Each group returns to its closed state.
     */
    public void updateList(List<NameAndImgModel> childList){
        list.addAll(childList);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list object. Later updateList calls then append to this new list.
     */
    public void newList(List<NameAndImgModel> childList){
        this.list = childList;
        notifyDataSetChanged();
    }
}
