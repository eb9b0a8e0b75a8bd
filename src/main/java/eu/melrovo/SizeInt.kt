package eu.melrovo

import kotlinx.serialization.Serializable
import kotlin.math.abs

@Serializable
data class SizeInt(var width:Int, var height:Int) {

    /**
     * Converted to Double before multiplying, so large sides do not overflow Int.
     */
    val squeare: Double
        get() {return width*height.toDouble();}

    /**
     * Сравнение текущего прямоугольника с другим.
     * @return Вернуть отрицательное значение, если текущий объект "меньше"
     *          (ширина < ширины другого)
     *          (высота < высоты другого)
     *          Вернуть нулевое значение, если текущий объект "равен"
     *          (ширина = ширине другого)
     *          (высота = высоте другого)
     *
     */
    fun cmpSz(other_: SizeInt?): Int {
        // A null other is always treated as smaller.
        if(other_ == null) return 1
        return cmpSz(other_.width, other_.height);
    }

    /**
     * Сравнение текущего прямоугольника с другим.
     * @return Вернуть отрицательное значение, если текущий объект "меньше"
     *          (ширина < ширины другого)
     *          (высота < высоты другого)
     *          Вернуть нулевое значение, если текущий объект "равен"
     *          (ширина = ширине другого)
     *          (высота = высоте другого)
     */
    fun cmpSz(width_: Int, height_: Int): Int {
        // Width decides first and height only breaks ties, so 5x1 is greater than 4x100. The
        // subtraction can overflow for values far apart in sign.
        if (width != width_)
            return width - width_;

        return height - height_;
    }

    /**
     * Содержит ли "мой" прямоугольник "другой".
     * @return true - если ширина и высота этого прямоугольника не меньше, чем ширина и высота указанного прямоугольника.
     *
     *
     */
    fun isConsistOf(szSmall_: SizeInt?): Boolean {
        if(szSmall_ == null) return true // null всегда считается содержащимся
        return width >= szSmall_.width && height >= szSmall_.height
    }

    /**
     * Установка параметров размера прямоугольника.
     * @param width_ Ширина
     * @param height_ Высота
     * @return Возвращает "текущий объект" прямоугольника.
     */
    fun setSz(width_: Int, height_: Int): SizeInt {
        width = width_;
        height = height_;
        return this;
    }

    /**
     * Копирование этого объекта прямоугольника в другой.
     * @param outSz Куда нужно скопировать
     * @return Вернуть outSz.
     */
    fun copyTo(outSz: SizeInt): SizeInt {
        return outSz.setSz(this.width, this.height)
    }


    fun isEmpty(): Boolean {
        return width == 0 || height == 0
    }

    /**
     * Является ли площадь текущего экземпляра прямоугольника больше парного.
     * @param szSmall_ Прямоугольник для сравнения.
     * @return true - площадь больше
     */
    fun isGreaterThan(szSmall_: SizeInt?): Boolean {
        // With nothing to compare against, any non-empty size counts as larger.
        if(szSmall_ == null) return (width != 0 && height != 0)
        return (squeare > szSmall_.squeare);
    }

    /**
     * Shrinks or enlarges in place by the smaller of the two axis ratios, so the result fits
     * inside the edge and keeps the aspect ratio. Example: 200x100 into 100x100 gives scale 0.5
     * and 100x50. Signs are dropped when computing the scale.
     */
    fun scaleTo(szEdge_: SizeInt): SizeInt {
        // A zero side would divide by zero in the scale ratio, so such a size is returned
        // unchanged.
        if (width == 0 || height == 0)
            return this;

        //(edge.width/width) < (edge.height/height)
        var scale = abs(szEdge_.width).toDouble() / abs(width);
        val scale_by_h = abs(szEdge_.height).toDouble() / abs(height);
        if (scale >= scale_by_h)
            scale = scale_by_h;

        // Exact equality only skips needless work; any other scale rewrites both sides.
        if (1.0 == scale)
            return this;

        // Truncation toward zero can leave a side one unit short of the edge, and a tiny scale can
        // make a side zero.
        width = (width * scale).toInt();
        height = (height * scale).toInt();

        return this;
    }


}
