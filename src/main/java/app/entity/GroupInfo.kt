/*
 * Holds one group record as a mutable object that can travel between Android components inside a
 * Parcel and be copied with clone. The Parcel constructor reads fields back in the exact order
 * writeToParcel writes them, because Parcel reads are positional, so the two must change together.
 * isSelect is never written, so an object rebuilt from a Parcel always starts with isSelect false.
 * A null timestamp is sent as -1.
 */
package app.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class GroupInfo() : Parcelable, Cloneable {
    var id: Long = 0
    var name: String? = ""
    var color: String? = "#D85082"
    /**
     * Defaults to EDITABLE (1); no other value is defined in this class.
     */
    var availableEdit: Int = GroupInfo.EDITABLE
    var sort = 0L
    var timestamp: Date? = Date()
    var selected = 0

    var isSelect: Boolean = false

    // 메모 총 갯수
    var memoTotalCount = 0

    companion object {

        const val EDITABLE = 1;     // edit 가능한 그룹 정보

        @JvmField
        val CREATOR = GroupInfoCreator()

        class GroupInfoCreator : Parcelable.Creator<GroupInfo> {
            override fun createFromParcel(parcel: Parcel): GroupInfo {
                return GroupInfo(parcel)

            }

            override fun newArray(size: Int): Array<GroupInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        color = parcel.readString()
        availableEdit = parcel.readInt()
        sort = parcel.readLong()
        // Turns the -1 that writeToParcel writes for a null timestamp back into null.
        timestamp = parcel.readLong().let { if (it != -1L) Date(it) else null }
        selected = parcel.readInt()
        memoTotalCount = parcel.readInt()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): GroupInfo {
        // super.clone already copies every field shallowly, isSelect included, so the clone and
        // the original share one timestamp Date, and mutating it through either one is seen by
        // both.
        val o = super.clone() as GroupInfo
        with(o) {
            id = this@GroupInfo.id
            name = this@GroupInfo.name
            color = this@GroupInfo.color
            availableEdit = this@GroupInfo.availableEdit
            sort = this@GroupInfo.sort
            timestamp = this@GroupInfo.timestamp
            selected = this@GroupInfo.selected
            memoTotalCount = this@GroupInfo.memoTotalCount
        }
        return o
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "GroupInfo(id=$id, name=$name, color=$color, availableEdit=$availableEdit, sort=$sort," +
                " timestamp=$timestamp, selected=$selected, isSelect=$isSelect, memoTotalCount=$memoTotalCount)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(color)
        dest.writeInt(availableEdit)
        dest.writeLong(sort)
        dest.writeLong(timestamp?.time ?: -1L)
        dest.writeInt(selected)
        dest.writeInt(memoTotalCount)
    }

}
