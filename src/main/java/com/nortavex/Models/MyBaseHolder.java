package com.nortavex.Models;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder that records the bound position and resets the view before each bind.
 */
public abstract class MyBaseHolder extends RecyclerView.ViewHolder {

        public MyBaseHolder(View itemView) {
                super(itemView);
        }

        /**
         * Stays 0 until onBind is first called.
         */
        private int mCurrentPosition;

        protected abstract void clear();

        // Keeps track of the current item and calls the abstract clear method for the subclass
        public void onBind(int position) {
                mCurrentPosition = position;
                // Called after the position is stored, so clear() can already read the new
                // position.
                clear();
        }

        public int getCurrentPosition() {
                return mCurrentPosition;
        }
}
