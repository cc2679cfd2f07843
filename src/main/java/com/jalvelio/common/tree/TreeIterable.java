package com.jalvelio.common.tree;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

/**
 * An iterable for iterating over all elements of a tree, branches included.
 *
 * @param <B>    branch element type.
 * @param <E>    all element's base type
 */
public class TreeIterable< B extends E, E> implements Iterable<E> {

    private final Iterable<B> roots;
    private final Function<B, Iterator<E>> branchElementsFunction;
    private final Predicate<E> isBranch;

    /**
     * Iterates roots first, then each branch's contents; within a branch, elements are returned
     * before any nested branch is entered.
     */
    private class Itr implements Iterator<E> {

        private final Stack<B> branchStack = new Stack<>();
        private Iterator<E> currentBranchIterator;
        /**
         * Branches seen in the current branch are held here until it is exhausted, then moved to
         * the stack.
         */
        private final ArrayList<B> subBranches = new ArrayList<>();

        Itr(Iterator<E> currentBranchIterator) {
            this.currentBranchIterator = currentBranchIterator;
        }

        @Override
        public boolean hasNext() {
            //If the current branch still has more elements, return true. We do not know yet if those elements are
            // leaves or branches
            if (currentBranchIterator.hasNext()) {
                return true;
            }

            // move the branches found in the current branch to the branch stack
            branchStack.addAll(Lists.reverse(subBranches));
            subBranches.clear();

            // check if we still have more branches to iterate over
            // if no more branches left, return false
            // otherwise take the next branch and check recursively if it has more elements
            if (branchStack.isEmpty()) {
                return false;
            } else {
                currentBranchIterator = branchElementsFunction.apply(branchStack.pop());
                // Recursion skips empty branches; a long run of empty branches deepens the call
                // stack.
                return hasNext();
            }
        }

        @Override
        public E next() {
            // hasNext may switch currentBranchIterator, so it must run before next is taken.
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            // get the next element of the current branch. If the element is a branch, store it for later usage
            final E nextItem = currentBranchIterator.next();
            if (isBranch.apply(nextItem)) {
                // Unchecked cast; the isBranch predicate must only accept elements that really are
                // of type B.
                subBranches.add((B)nextItem);
            }

            return nextItem;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Constructs an iterable for all tree elements
     *
     * @param roots the root branches of the tree
     * @param branchElementsFunction a function that returns an iterator for a given branch
     * @param isBranch a predicate telling whether an element is a branch
     */
    public TreeIterable(Iterable<B> roots, Function<B, Iterator<E>> branchElementsFunction, Predicate<E> isBranch) {
        Preconditions.checkNotNull(roots);
        Preconditions.checkNotNull(branchElementsFunction);
        Preconditions.checkNotNull(isBranch);

        this.roots = roots;
        this.branchElementsFunction = branchElementsFunction;
        this.isBranch = isBranch;
    }

    @Override
    public Iterator<E> iterator() {
        // Identity function that widens the roots from B to E, so roots themselves are returned
        // and checked for branches by next.
        return new Itr(Iterators.transform(roots.iterator(), new Function<B, E>() {
            @Override
            public E apply(B input) {
                return  input;
            }
        }));
    }
}
