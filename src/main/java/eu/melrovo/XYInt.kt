package eu.melrovo

import kotlinx.serialization.Serializable

@Serializable
data class XYInt(var x: Int, var y: Int) {

    /**
     * Сравнение текущей точки с парной.
     * @return Вернуть отрицательное значение, если текущий объект "меньше"
     *          (x < x-другого)
     *          (y < y-другого)
     *          Вернуть нулевое значение, если текущий объект "равен"
     *          (x = x-другого)
     *          (y = y-другого)
     */
    fun cmpXY(other_: XYInt?): Int {
        if(other_ == null) return 1 // лишь не null объект может быть больше null
        return cmpXY(other_.x, other_.y)
    }

    /**
     * Сравнение текущей точки с парной.
     * @return Вернуть отрицательное значение, если текущий объект "меньше"
     *          (x < other.x)
     *          (y < other.y)
     *          Вернуть нулевое значение, если текущий объект "равен"
     *          (x = other.x)
     *          (y = other.y)
     */
    fun cmpXY(x_: Int, y_: Int): Int {
        // X decides first and y only breaks ties. The difference can overflow for values far apart
        // in sign.
        if (x != x_)
            return x-x_
        return y - y_
    }

    /**
     * Установка абсолютных координат.
     * @param x_ Новая X
     * @param y_ Новая Y
     * @return Возвращает "текущий объект" точки.
     */
    fun setXY(x_: Int, y_: Int): XYInt {
        x = x_;
        y = y_;
        return this;
    }

    /**
     * Копирование этого объекта точки в другой.
     * @param outXY Куда нужно скопировать
     * @return Вернуть outXY.
     */
    fun copyTo(outXY: XYInt): XYInt {
        // Writes into the given point and returns it, so no new object is allocated.
        return outXY.setXY(x, y);
    }

}
