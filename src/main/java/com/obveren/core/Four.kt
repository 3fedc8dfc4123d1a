/*
 * Bundles four values of independent types into one object with read-only fields, declaring
 * Serializable. Equality and hashing cover all four values in order. The componentN operators
 * allow destructuring such as val (a, b, c, d) = four, and the @JvmField fields plus the
 * get...Value methods give Java callers access.
 */
package com.obveren.core

import java.io.Serializable

public class Four<A, B, C, D>(
        @JvmField public val first: A,
        @JvmField public val second: B,
        @JvmField public val third: C,
        @JvmField public val fourth: D
) : Serializable {

    public operator fun component1(): A {
        return first
    }

    public operator fun component2(): B {
        return second
    }

    public operator fun component3(): C {
        return third
    }

    public operator fun component4(): D {
        return fourth
    }

    public fun getFirstValue(): A {
        return first
    }
    public fun getFourthValue(): D {
        return fourth
    }
    public fun getSecondValue(): B {
        return second
    }

    public fun getThirdValue(): C {
        return third
    }

    public override fun toString(): String {
        return "($first, $second, $third, $fourth)"
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Type arguments are erased, so only the four values decide equality; each is compared
        // with equals, stopping at the first mismatch.
        if (other !is Four<*, *, *, *>) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        if (third != other.third) {
            return false
        }
        if (fourth != other.fourth) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // Null counts as 0. Element hashes 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        return result
    }
}
