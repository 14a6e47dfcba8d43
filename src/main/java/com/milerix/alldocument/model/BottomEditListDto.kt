/*
 * Holds a color and a selected flag so the pair can travel in a Parcel and be diffed by a
 * RecyclerView adapter. The color identifies an entry, and equality over both fields decides
 * whether it is redrawn.
 */
package com.milerix.alldocument.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class BottomEditListDto(val color: Int, val isSelected: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomEditListDto> = object : Parcelable.Creator<BottomEditListDto> {
            override fun createFromParcel(parcel: Parcel): BottomEditListDto =
                BottomEditListDto(parcel.readInt(), parcel.readInt() == 1)

            override fun newArray(size: Int): Array<BottomEditListDto?> = arrayOfNulls(size)
        }
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BottomEditListDto>() {
            // Entries that share a color count as the same item.
            override fun areItemsTheSame(oldItem: BottomEditListDto, newItem: BottomEditListDto) = oldItem.color == newItem.color
            override fun areContentsTheSame(oldItem: BottomEditListDto, newItem: BottomEditListDto) = oldItem == newItem
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(color)
        dest.writeInt(if (isSelected) 1 else 0)
    }
}
