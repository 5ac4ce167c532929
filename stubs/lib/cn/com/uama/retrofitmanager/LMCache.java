/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: a response cache that a
 * RetrofitProvider may give. The app gives none, so it has no members.
 */
package cn.com.uama.retrofitmanager;

public interface LMCache {
}
