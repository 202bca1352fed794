/*
 * Holds one note record, with meal, exercise and drink text, a weight and three dates, as a
 * mutable object that can be sent through a Parcel and copied with clone. writeToParcel and the
 * Parcel constructor share one positional field order, which differs from the declaration order,
 * so any added field must go into both at the same position. The three Date fields travel as epoch
 * milliseconds, with -1 meaning null. The UI-state flags isSelect, isDrag and isVisible are not
 * parceled.
 */
package app.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class NoteInfo() : Parcelable, Cloneable {

    var id: Long = 0L
    var groupId: Long = 1L
    var weight: Double = 0.0
    var breakfast: String? = ""
    var lunch: String? = ""
    var dinner: String? = ""
    var exercise: String? = ""
    var snack: String? = ""
    var drink: String? = ""
    var name: String? = ""
    var resultJson: String? = ""
    var description: String? = ""
    var favorite: Long = 0L
    var sort: Long = 0L
    var createAt: Date? = Date()
    var updateAt: Date? = Date()
    var relevantDay: Date? = Date()
    var mode: String? = "normal"
    var etc: String? = ""

    /**
     * None of these three flags goes into the Parcel; the Parcel constructor resets them to false,
     * true and true, whatever the sending object held.
     */
    var isSelect: Boolean = false
    var isDrag: Boolean = true
    var isVisible: Boolean = true

    var color: String? = ""

    companion object {

        @JvmField
        val CREATOR = NoteInfoCreator()

        class NoteInfoCreator : Parcelable.Creator<NoteInfo> {
            override fun createFromParcel(parcel: Parcel): NoteInfo {
                return NoteInfo(parcel)

            }

            override fun newArray(size: Int): Array<NoteInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Read order must match writeToParcel exactly: name comes before breakfast, and color comes
     * last after etc. Moving one read shifts every later field onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        groupId = parcel.readLong()
        weight = parcel.readDouble()
        name = parcel.readString()
        breakfast = parcel.readString()
        lunch = parcel.readString()
        dinner = parcel.readString()
        exercise = parcel.readString()
        snack = parcel.readString()
        drink = parcel.readString()
        resultJson = parcel.readString()
        description = parcel.readString()
        favorite = parcel.readLong()
        sort = parcel.readLong()
        // For example, a createAt of 1000 ms is read back as Date(1000), while the -1 written for
        // a null createAt restores null.
        val createAtTime = parcel.readLong()
        createAt = if (createAtTime != -1L) Date(createAtTime) else null
        val updateAtTime = parcel.readLong()
        updateAt = if (updateAtTime != -1L) Date(updateAtTime) else null
        val relevantDayTime = parcel.readLong()
        relevantDay = if (relevantDayTime != -1L) Date(relevantDayTime) else null
        mode = parcel.readString()
        etc = parcel.readString()
        isSelect = false
        isDrag = true
        isVisible = true
        // Read last because writeToParcel writes color after etc.
        color = parcel.readString()
    }

    public override fun clone(): NoteInfo {
        // super.clone makes a shallow field copy, so createAt, updateAt and relevantDay are the
        // same Date objects in the clone and the original. The assignments below copy those same
        // references again.
        val o = super.clone() as NoteInfo
        with(o) {
            id = this@NoteInfo.id
            groupId = this@NoteInfo.groupId
            weight = this@NoteInfo.weight
            breakfast = this@NoteInfo.breakfast
            lunch = this@NoteInfo.lunch
            dinner = this@NoteInfo.dinner
            exercise = this@NoteInfo.exercise
            snack = this@NoteInfo.snack
            drink = this@NoteInfo.drink
            name = this@NoteInfo.name
            resultJson = this@NoteInfo.resultJson
            description = this@NoteInfo.description
            favorite = this@NoteInfo.favorite
            sort = this@NoteInfo.sort
            createAt = this@NoteInfo.createAt
            updateAt = this@NoteInfo.updateAt
            relevantDay = this@NoteInfo.relevantDay
            mode = this@NoteInfo.mode
            etc = this@NoteInfo.etc
            isSelect = this@NoteInfo.isSelect
            isDrag = this@NoteInfo.isDrag
            isVisible = this@NoteInfo.isVisible
            color = this@NoteInfo.color
        }
        return o
    }

    /**
     * Returns 0 because no field written to the Parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "NoteInfo(id=$id, groupId=$groupId, weight=$weight, breakfast=$breakfast, lunch=$lunch, dinner=$dinner," +
                " exercise=$exercise, snack=$snack, drink=$drink, name=$name, resultJson=$resultJson," +
                " description=$description, favorite=$favorite, sort=$sort, createAt=$createAt, updateAt=$updateAt, " +
                "relevantDay=$relevantDay, mode=$mode, etc=$etc, isSelect=$isSelect, isDrag=$isDrag, isVisible=$isVisible, color=$color)"
    }


    /**
     * Each nullable String goes through writeString, which records null as null, so readString on
     * the receiving side yields null again instead of an empty string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(groupId)
        dest.writeDouble(weight)
        dest.writeString(name)
        dest.writeString(breakfast)
        dest.writeString(lunch)
        dest.writeString(dinner)
        dest.writeString(exercise)
        dest.writeString(snack)
        dest.writeString(drink)
        dest.writeString(resultJson)
        dest.writeString(description)
        dest.writeLong(favorite)
        dest.writeLong(sort)
        // The elvis operator sends -1 in place of a missing Date; the Parcel constructor reverses
        // this mapping for each of the three dates.
        dest.writeLong(createAt?.time ?: -1L)
        dest.writeLong(updateAt?.time ?: -1L)
        dest.writeLong(relevantDay?.time ?: -1L)
        dest.writeString(mode)
        dest.writeString(etc)
        dest.writeString(color)
    }

}
