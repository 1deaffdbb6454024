/*
 * Binds a list of InvoiceData to invoice rows in a RecyclerView. Each ViewHolder caches its five
 * text views, stores itself as its row's tag and attaches the listener passed to the constructor,
 * so one shared listener can read the tapped row's holder from the tag. updateList swaps in a new
 * list and redraws every row.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder> {

    ArrayList<InvoiceData> invoiceList;
    Context context;
    View.OnClickListener onClickListener;

    public InvoiceAdapter() {
    }

    /**
     * The list must be supplied here, or later through updateList, before the RecyclerView asks
     * for rows, because getItemCount and onBindViewHolder read it directly.
     */
    public InvoiceAdapter(Context context, ArrayList<InvoiceData> invoiceList, View.OnClickListener onClickListener) {
        this.context = context;
        this.invoiceList = invoiceList;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public InvoiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_recycler_layout, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceAdapter.ViewHolder holder, int position) {

        holder.invoiceNumber.setText(invoiceList.get(position).getInvoiceNumber());
        holder.company.setText(invoiceList.get(position).getCompany());
        holder.invoiceDate.setText(invoiceList.get(position).getDateOfInvoice());
        // String concatenation prefixes the amount, so an amount of 1500 is shown as "Rs. 1500".
        holder.invoiceAmount.setText("Rs. "+invoiceList.get(position).getAmount());
        holder.poNumber.setText(invoiceList.get(position).getPoNumber());

    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }


// Creating the ViewHolder of the RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView invoiceNumber, invoiceDate, invoiceAmount, company, poNumber;
//      Adding objects from the RecyclerLayout for implementation
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            invoiceAmount = itemView.findViewById(R.id.invoice_amount);
            invoiceDate = itemView.findViewById(R.id.invoice_date);
            invoiceNumber = itemView.findViewById(R.id.invoice_number);
            company = itemView.findViewById(R.id.invoice_company);
            poNumber = itemView.findViewById(R.id.invoice_po);

            // Setting tag to the view
            itemView.setTag(this);
            // The listener is read from the adapter's field when each holder is built, so holders
            // created earlier keep the listener they were given.
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, since the new list may differ from the old one in
     * any item or in length.
     */
    public void updateList(ArrayList<InvoiceData> invoiceList) {
        this.invoiceList = invoiceList;
        notifyDataSetChanged();
    }
}
