/*
 * Shows a list of image URLs as zoomable pictures, one PhotoView per row. The owner hands over the
 * list through setUrls, which redraws every row. RecyclerView's create and bind calls go to
 * createHolder and bindHolder. The bind step passes each URL through UrlUtils.toHttps and loads it
 * into the row with Glide, using one set of request options shared by all rows.
 */
package com.obdera.g12emobile.mine.myresandfav.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestOptions;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.utils.UrlUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class DocAdapter extends RecyclerView.Adapter {
    private List<String> urls;

    /**
     * One options object is shared by every load: the same logo serves as placeholder and error
     * image, and the timeout is Glide's default HTTP loader timeout.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.splash_logo)
            .error(R.mipmap.splash_logo)
            .timeout(HttpGlideUrlLoader.TIMEOUT.getDefaultValue());

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((DocViewHolder) holder, position);
    }

    public void setUrls(List<String> urls) {
        // The list is kept by reference, and notifyDataSetChanged rebinds every visible row rather
        // than working out which rows changed.
        this.urls = urls;
        notifyDataSetChanged();
    }
    public DocViewHolder createHolder(ViewGroup parent, int viewType) {
        DocViewHolder viewHolder;
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc, parent, false);
        viewHolder = new DocViewHolder(inflate);
        return viewHolder;
    }

    public void bindHolder(DocViewHolder holder, int position) {
        // Requests are tied to the application context, so Glide does not pause or clear them with
        // an activity's lifecycle.
        Glide.with(AppConfig2.getApplicationContext())
                .load(UrlUtils.toHttps(urls.get(position)))
                .apply(options)
                .into(holder.photoView);
    }
    @Override
    public int getItemCount() {
        // Before setUrls is called the list is null, so zero rows are reported and bindHolder
        // never indexes it.
        if (null == urls) return 0;
        return urls.size();
    }

    class DocViewHolder extends RecyclerView.ViewHolder{
        PhotoView photoView;

        public DocViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.pv_doc);
        }
    }
}
