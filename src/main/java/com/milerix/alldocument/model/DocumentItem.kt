/*
 * Describes one document file with its metadata and list flags. It flattens the item into a Parcel
 * field by field and gives a RecyclerView adapter a diff callback keyed on the id. The writer and
 * the CREATOR reader must keep the same thirteen-field order, because nothing in the stream marks
 * which value is which.
 */
package com.milerix.alldocument.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class DocumentItem(
    val id: Long,
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val dateModified: Long,
    val documentType: DocumentType,
    val isLocked: Boolean,
    val isFavorite: Boolean,
    val isRecently: Boolean,
    val isSelected: Boolean,
    val isSelecting: Boolean,
    val lastOpenTime: Long,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentItem> = object : Parcelable.Creator<DocumentItem> {
            // Each string is asserted non-null, so a null in the stream throws. The type is
            // rebuilt from its enum name, and valueOf throws on a name that matches no constant.
            override fun createFromParcel(parcel: Parcel): DocumentItem =
                DocumentItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    DocumentType.valueOf(parcel.readString()!!),
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readLong()
                )

            override fun newArray(size: Int): Array<DocumentItem?> = arrayOfNulls(size)
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DocumentItem>() {
            override fun areItemsTheSame(oldItem: DocumentItem, newItem: DocumentItem) = oldItem.id == newItem.id
            // Data-class equality compares every field, so toggling a flag such as isSelected
            // makes an item with the same id rebind.
            override fun areContentsTheSame(oldItem: DocumentItem, newItem: DocumentItem) = oldItem == newItem
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest:Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(path)
        dest.writeString(extension)
        dest.writeLong(size)
        dest.writeLong(dateModified)
        dest.writeString(documentType.name)
        // Booleans are written as the ints 1 or 0, and the reader turns them back with == 1.
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(if (isRecently) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isSelecting) 1 else 0)
        dest.writeLong(lastOpenTime)
    }


}
