/*
 * Shows a list of videos with one row per entry. Each row has a label built from the entry's name
 * and a VideoView whose source is that same name, used as a path. Playback starts only when the
 * VideoView itself is tapped.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.NameAndIdModel;
import com.nortavex.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    Context context;
    public View.OnClickListener onClickListener;
    List<NameAndIdModel> list;
    double percentCompletion;
    int position;

    public VideoAdapter(Context context, List<NameAndIdModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.video_layout, parent, false);
        return new VideoAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The title is bound and the linked video is set as the VideoView's source.
        holder.tittle.setText("Link :"+list.get(position).getName());
        // The name serves as both the label text and the video path, so it has to be a path or URI
        // string that the VideoView can open.
        holder.videoView.setVideoPath(list.get(position).getName());
        // A new listener is set on every bind and replaces the one left from the row's earlier
        // binding, so a tap always starts the video bound last.
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.videoView.start();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        TextView tittle;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoView) ;
            tittle = itemView.findViewById(R.id.text_title);
            itemView.setTag(this);
        }
    }

    /**
     * Truncates percentCompletion toward zero, so 42.7 becomes 42.
     */
    public int getPercentCompletion() {
        return (int) percentCompletion;
    }
}
