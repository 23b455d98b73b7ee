/*
 * Holds one of two values and treats a null right as the left case. fold dispatches to the
 * matching callback, either for its effect or to produce a result. Equality and hashing compare
 * both slots.
 */
package com.garvalor.utils;

public class Either<A, B> {
    protected A left;
    protected B right;

    protected Either(A left, B right) {
        this.left = left;
        this.right = right;
    }

    public static <A, B> Either<A, B> left(A a){
        return new Either<A, B>(a, null);
    }

    public static <A, B> Either<A, B> right(B b){
        return new Either<A, B>(null, b);
    }

    public interface EitherVoidFunction<T> {
        void apply(T t);
    }

    public void fold(EitherVoidFunction<A> ifLeft, EitherVoidFunction<B> ifRight) {
        // Left is chosen whenever right is null, so right(null) behaves as a left holding null and
        // ifLeft receives null.
        if (right == null) {
            ifLeft.apply(left);
        } else {
            ifRight.apply(right);
        }
    }

    public interface EitherFunction<T, Z> {
        Z apply(T t);
    }

    public <T> T fold(EitherFunction<A, T> ifLeft, EitherFunction<B, T> ifRight) {
        return isLeft() ?
            ifLeft.apply(left) :
            ifRight.apply(right);
    }

    protected boolean isLeft() {
        return right == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Either either = (Either) o;

        // Two values are equal only when their classes are identical and both slots match
        // null-safely, so a subclass instance never equals a plain Either.
        return (
            left != null
                ? left.equals(either.left)
                : either.left == null
        )
            && (right != null
            ? right.equals(either.right)
            : either.right == null
        );
    }

    @Override
    public int hashCode() {
        // Example: left("a") hashes to 97 * 31 = 3007 and right("a") hashes to 97, so the two
        // sides of an equal value differ.
        return (left != null
            ? left.hashCode()
            : 0) * 31 + (right != null
            ? right.hashCode()
            : 0);
    }
}
