package pridevo.com.mhbklik.ui.adapters.mycards

import androidx.recyclerview.widget.DiffUtil
import pridevo.com.mhbklik.data.models.main.payments.MyCardsViewPagerTransactionModel

class MyCardsDiffUtilCallback : DiffUtil.ItemCallback<MyCardsViewPagerTransactionModel>() {

    override fun areItemsTheSame(oldItem: MyCardsViewPagerTransactionModel, newItem: MyCardsViewPagerTransactionModel): Boolean {
        // A row is identified by holder type, card and id together. The same id under another card
        // or type is removed and inserted, not changed.
        return oldItem.viewHolderType == newItem.viewHolderType && oldItem.cardId == newItem.cardId && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MyCardsViewPagerTransactionModel, newItem: MyCardsViewPagerTransactionModel): Boolean {
        return oldItem == newItem
    }
}
