/*
 * Builds the lookup table used for SKU selection. It holds every option combination of each SKU
 * key, with the stock and prices of the SKUs that contain it merged together. It also has helpers
 * that sort numeric id lists and test a selection against the table. Keys are option ids joined
 * with ";", and subsets keep the order the ids had in the full key, so lookup keys must be built
 * in that same order.
 */
package com.braberel.activity.business.product.sku;

import android.text.TextUtils;

import com.braberel.activity.business.product.sku.bean.SkuModel;
import com.belvabex.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SkuUtil {
  public static String Tag = "SkuUtil";


  /**
   * For each key with n ids, combInArray gives every non-empty subset smaller than n, and each
   * subset is merged into the result. The full key then maps to the SKU's own model. For example,
   * "1;2;3" adds "1", "2", "3", "1;2", "1;3", "2;3" and finally "1;2;3".
   */
  public static Map<String, SkuModel> skuCollection(
        Map<String, SkuModel> map) {
      HashMap<String, SkuModel> resultSet = new HashMap<String, SkuModel>();
      Iterator<String> it = map.keySet().iterator();
      while (it.hasNext()) {
        String key = it.next();
        SkuModel skuInfo = map.get(key);
        String keys[] = key.split(";");
        ArrayList<ArrayList<String>> combinations = combInArray(keys);
        for (int i = 0; i < combinations.size(); i++) {
          SkuUtil.add2SKUResult(resultSet, combinations.get(i), skuInfo);
        }
        // This is put after the subsets, so the full key holds the original model even if an
        // earlier key produced a subset with the same text.
        resultSet.put(TextUtils.join(";", keys), skuInfo);
      }
      return resultSet;
  }

  /**
   * Sorts numerically by parsing each id to an int. An entry that does not parse stays 0, and
   * leading zeros are lost, so ["12","3","07"] gives ["3","7","12"].
   */
  public static String[] sort(String[] strings) {
      if (strings == null) {
        return null;
      }

      {
        int[] array = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
          try {
            array[i] = Integer.parseInt(strings[i]);
          } catch (NumberFormatException e) {
          }
        }

        Arrays.sort(array);

        String[] result = new String[array.length];

        for (int i = 0; i < array.length; i++) {
          result[i] = String.valueOf(array[i]);
        }

        return result;
      }
    }

  /**
   * Same numeric sort as the array version. The returned list wraps an array, so it is fixed-size.
   */
  public static List<String> sort(List<String> list) {
    if (list == null) {
      return null;
    }

    {
      String[] array = list.toArray(new String[list.size()]);
      int[] array2 = new int[array.length];
      for (int i = 0; i < array.length; i++) {
        try {
          array2[i] = Integer.parseInt(array[i]);
        } catch (NumberFormatException e) {
        }

      }
      Arrays.sort(array2);

      String[] result = new String[array2.length];
      for (int i = 0; i < array2.length; i++) {
        result[i] = String.valueOf(array2[i]);
      }
      return Arrays.asList(result);
    }
  }

  /**
   * Joins the sorted ids back with ";", so "12;3" becomes "3;12". A null value throws inside the
   * try and is returned unchanged.
   */
  public static String sort(String value) {

    try {
      String[] array = sort(value.split(";"));

      StringBuffer buffer = new StringBuffer();

      int index = 0;

      for (String s : array) {
        if (index > 0) {
          buffer.append(";");
        }
        buffer.append(s);
        index++;
      }
      return buffer.toString();

    } catch (Exception e) {
      return value;
    }
  }

  /**
   * Returns the subsets of sizes 1 to length-1, smaller sizes first; the full set is left to the
   * caller. A single id yields an empty list.
   */
  private static ArrayList<ArrayList<String>> combInArray(
      String[] in) {
    if (in == null || in.length <= 0) {
      return null;
    }
    int in_len = in.length;
    ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();
    for (int outloop = 1; outloop < in_len; outloop++) {
      ArrayList<Integer[]> ls = getCombFlags(in_len, outloop);

      for (int i = 0; i < ls.size(); i++) {
        Integer[] cell = ls.get(i);
        ArrayList<String> ot_result = new ArrayList<String>();
        for (int inloop = 0; inloop < cell.length; inloop++) {
          if (cell[inloop] == 1) {
            ot_result.add(in[inloop]);
          }
        }
        result.add(ot_result);
      }
    }

    return result;

  }

  /**
   * Produces every way to choose k of in_len positions as 0/1 flag arrays, starting with the first
   * k flags set. Each step finds the first 1 followed by a 0, moves it right, and packs the 1s
   * seen before it to the left. It stops once the last k flags are all 1. For in_len 3 and k 2
   * this gives 110, 101, 011. combInArray passes only 1 <= k < in_len.
   */
  private static ArrayList<Integer[]> getCombFlags(int in_len,
      int k) {
    if (k <= 0) {
      return new ArrayList<Integer[]>();
    }
    ArrayList<Integer[]> result = new ArrayList<Integer[]>();
    Integer[] cell = new Integer[in_len];
    Integer buffer = 0;
    for (int i = 0; i < in_len; i++) {
      if (i < k) {
        buffer = 1;
      } else {
        buffer = 0;
      }
      cell[i] = buffer;
    }

    result.add(cell.clone());

    boolean loop = true;

    while (loop) {
      int tt = 0;
      for (int i = 0; i < in_len - 1; i++) {
        if (cell[i] == 1 && cell[i + 1] == 0) {
          for (int j = 0; j < i; j++) {
            if (j < tt) {
              cell[j] = 1;
            } else {
              cell[j] = 0;
            }
          }
          cell[i] = 0;
          cell[i + 1] = 1;
          // Each flag array is cloned before it is stored, because cell keeps changing.
          Integer[] as = cell.clone();
          result.add(as);
          String join = TextUtils.join("", as);
          String substring = join.substring(in_len - k);
          if (!substring.contains("0")) {
            loop = false;
          }
          break;
        } else {
          if (cell[i] == 1) {
            tt = tt + 1;
          }
        }

      }
    }

    for (int i = 0; i < cell.length; i++) {
    }

    return result;
  }

  /**
   * The first time a key is seen, a new model is built from just the item's SKU item. Later SKUs
   * sharing that subset add their stock, overwrite the price with their own, append that price to
   * the price list and add their SKU item to the set.
   */
  private static void add2SKUResult(HashMap<String, SkuModel> ht,
      ArrayList<String> ks, SkuModel item) {
    String key = TextUtils.join(";", ks);
    if (ht.keySet().contains(key)) {
      ht.get(key).setStock(
          ht.get(key).getProductStock() + item.getProductStock());
      ht.get(key).setPrice(item.getPrice());
      ht.get(key).getPriceList().add(item.getPrice());
      ht.get(key).getSkuItemSet().add(item.getSkuItem());
    } else {
      ht.put(key, new SkuModel(item.getSkuItem()));
    }

  }

  /**
   * Returns false for an empty selection. Otherwise it returns true at the first entry with stock
   * whose ids pass ListUtils.getDifferent against the selected ids; entries without stock are
   * skipped.
   */
  public static boolean checkSkuResultContainKey(Map<String, SkuModel> skuResultSet, String skuStr) {
    if (TextUtils.isEmpty(skuStr))
      return false;
    List<String> skuKeys = Arrays.asList(skuStr.split(";"));
    Iterator<String> it = skuResultSet.keySet().iterator();
    while (it.hasNext()) {
      String key = it.next();
      SkuModel skuInfo = skuResultSet.get(key);
      if (skuInfo.hasStock()) {
        String[] split = key.split(";");
        List<String> asList = Arrays.asList(split);
        if (ListUtils.getDifferent(skuKeys, asList)) {
          return true;
        }
      }
    }
    return false;
  }
}
