/*
 * Exercises PewmSeq, a sorted sequence whose inserts, removals and updates run asynchronously and
 * are awaited with waitForAsyncEnd, and PewmList, whose insert returns a job to join.
 */
package eu.melrovo.lock

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PewmSeqTest {
    private fun PewmSeq<Int>.items(): List<Int> {
        val list = mutableListOf<Int>()
        forEach { _, v -> list.add(v) }
        return list
    }

    @Test
    fun keepsItemsSortedAndRemovesThem() {
        val seq = PewmSeq<Int>(Comparator { a, b -> a.compareTo(b) })
        for (v in listOf(50, 10, 40, 20, 30, 70, 60, 5, 45)) {
            seq.insertAsync(v)
            // Waiting after each insert lets every insert finish before the next one starts; a
            // false result within 5000 ms fails the test.
            assertTrue(seq.waitForAsyncEnd(5000))
        }
        assertEquals(listOf(5, 10, 20, 30, 40, 45, 50, 60, 70), seq.items())
        assertEquals(40, seq.searchItem(40))
        assertNull(seq.searchItem(41))

        val reversed = mutableListOf<Int>()
        seq.forEachReverse { _, v -> reversed.add(v) }
        assertEquals(seq.items().reversed(), reversed)

        // Setting delete.v1 marks an item for removal, so 20, 40 and 60 go. removeFirst then drops
        // 5, leaving 10, 30, 45, 50, 70.
        seq.removeIfAsync { _, v, delete, _ -> delete.v1 = v % 20 == 0 }
        assertTrue(seq.waitForAsyncEnd(5000))
        seq.removeFirstAsync()
        assertTrue(seq.waitForAsyncEnd(5000))
        assertEquals(listOf(10, 30, 45, 50, 70), seq.items())
        assertEquals(5, seq.count)
    }

    @Test
    fun aComputedValueWithAnotherKeyAndAListInsertKeepTheOrder() {
        val seq = PewmSeq<Int>(Comparator { a, b -> a.compareTo(b) })
        for (v in listOf(10, 20, 30)) seq.insertAsync(v)
        assertTrue(seq.waitForAsyncEnd(5000))
        // The item matching 20 becomes 35 and ends up after 30, so a changed value takes its
        // sorted place.
        seq.computeItemAsync(20, Comparator { a, b -> (a as Int).compareTo(b as Int) }) { it.v1 = 35 }
        assertTrue(seq.waitForAsyncEnd(5000))
        assertEquals(listOf(10, 30, 35), seq.items())

        val list = PewmList<Int>(Comparator { a, b -> a.compareTo(b) })
        // Joining each insert's job keeps the inserts in order, and the duplicate 20 is kept.
        runBlocking { for (v in listOf(20, 10, 30, 20)) list.insertAsync(v).join() }
        assertEquals(listOf(10, 20, 20, 30), (0 until list.count).map { list.get(it) })
    }
}
