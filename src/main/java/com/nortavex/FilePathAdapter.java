/*
 * Shows one thumbnail per entry in a list of path strings, each either a local file path or a URL
 * starting with "http", and opens the entry when its row is tapped. onBindViewHolder picks the
 * picture from the extension that Constants.getExt returns. It then sets a click handler that
 * chooses the viewer from that extension and from whether the entry is remote. updateList swaps
 * the whole list and redraws every row.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class FilePathAdapter extends RecyclerView.Adapter<FilePathAdapter.ViewHolder> {

    Context context;
    ArrayList<String> list;
    int flag = 0;
    int type = 0;
    OnItemClickListener onItemClickListener;
    public FilePathAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public FilePathAdapter(Context context, ArrayList<String> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_file_path, parent, false));
    }

    /**
     * Extensions are compared case-insensitively in a fixed order, and the first match sets the
     * icon. Image extensions show the picture itself, and any extension not listed falls back to
     * the generic file icon.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if(Constants.getExt(list.get(position)).equalsIgnoreCase(".docx") || Constants.getExt(list.get(position)).equalsIgnoreCase(".doc")){
            holder.file_path_txt.setImageResource(R.drawable.ic_word);
        } else if(Constants.getExt(list.get(position)).equalsIgnoreCase("pptx") || Constants.getExt(list.get(position)).equalsIgnoreCase("ppt")){
            holder.file_path_txt.setImageResource(R.drawable.ic_ppt);
        } else if(Constants.getExt(list.get(position)).equalsIgnoreCase("pdf")){
            holder.file_path_txt.setImageResource(R.drawable.ic_pdf);
        } else if(Constants.getExt(list.get(position)).equalsIgnoreCase("xslx") || Constants.getExt(list.get(position)).equalsIgnoreCase("xsl")){
            holder.file_path_txt.setImageResource(R.drawable.ic_excel);
        } else if(Constants.getExt(list.get(position)).equalsIgnoreCase("png") || Constants.getExt(list.get(position)).equalsIgnoreCase("jpg") || Constants.getExt(list.get(position)).equalsIgnoreCase("jpeg")){
            // Glide loads remote images asynchronously. Local images are decoded and compressed by
            // Compressor synchronously inside onBindViewHolder.
            if(list.get(position).startsWith("http")){
                Glide.with(context).load(list.get(position)).into(holder.file_path_txt);
            } else {
                Bitmap bitmap = null;
                bitmap = Compressor.getDefault(context).compressToBitmap(new File(list.get(position)));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (bitmap != null)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                // If Compressor returns no bitmap, setImageBitmap receives null, which clears the
                // image.
                holder.file_path_txt.setImageBitmap(bitmap);
            }
        } else {
            holder.file_path_txt.setImageResource(R.drawable.ic_file);
        }
        holder.nameAndImgLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;

                 Log.e("FilePathAdapter", "path_ext=" + Constants.getExt(list.get(position)));

                // Images of either origin open in ZoomActivity, with the raw path or URL under
                // "image". Other remote files go to WebViewActivity under Constants.download_url.
                if(Constants.getExt(list.get(position)).equalsIgnoreCase("png") || Constants.getExt(list.get(position)).equalsIgnoreCase("jpg") || Constants.getExt(list.get(position)).equalsIgnoreCase("jpeg")){

                    intent = new Intent(context, ZoomActivity.class);
                    intent.putExtra("image", list.get(position));
                    context.startActivity(intent);
                } else {
                    if(list.get(position).startsWith("http")){
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra(Constants.download_url, list.get(position));
                        context.startActivity(intent);
                    }
                    else {
                        File pdfFile = new File(list.get(position));

                        Intent intent1 = new Intent(Intent.ACTION_VIEW);

                        // Local non-image files are shared through FileProvider with the authority
                        // package name plus ".provider", which must match a provider declared in
                        // the manifest. getUriForFile throws IllegalArgumentException for a file
                        // outside that provider's configured paths.
                        Uri pdfUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", pdfFile);

                        // The MIME type is looked up from the extension of the content URI string.
                        // For an unknown extension the lookup yields null, and the intent carries
                        // the URI with no type.
                        intent1.setDataAndType(pdfUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(pdfUri.toString())));

                        // NEW_TASK lets startActivity work when context is not an Activity. The
                        // read grant lets the receiving app open the content URI.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        context.startActivity(intent1);
                    }

                }

            }
        });
        Typeface font = Typeface.createFromAsset(context.getAssets(), "font/Montserrat-Medium.otf");


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to it show up here once
     * the adapter is notified.
     */
    public void updateList(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView file_path_txt;
        LinearLayout nameAndImgLinearlayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            file_path_txt = (ImageView) itemView.findViewById(R.id.file_path_txt);
            nameAndImgLinearlayout = itemView.findViewById(R.id.ll_name_and_img);
        }
    }
}
