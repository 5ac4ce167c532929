/*
 * Checks whether a product or one of its SKUs can be bought in a given quantity, and picks which
 * price, stock and purchase limit apply. The three constructor values stay fixed for the object's
 * life. Through isGroup they decide whether group-buy fields or ordinary fields are read, and
 * getLimit, getStock and getPriceStr all share that choice. When a SKU product has a SkuItem
 * selected, its values take priority over the ProductDetailInfo ones. Each check that fails shows
 * a toast through ToastUtil before returning false, so callers act only on the boolean.
 */
package com.braberel.activity.business.product.sku;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;

public class LimitAndStock {
    /**
     * Set once in the constructor. isSkuProduct makes SkuItem values preferred. isGiveOthers and
     * operationType 0 both turn group-buy mode off in isGroup. operationType 0 also selects the
     * flash-sale stock message in verity.
     */
    private boolean isSkuProduct;
    private boolean isGiveOthers;
    private int operationType;

    public LimitAndStock(boolean isSkuProduct, boolean isGiveOthers, int operationType) {
        this.isSkuProduct = isSkuProduct;
        this.isGiveOthers = isGiveOthers;
        this.operationType = operationType;
    }

    /**
     * Checks only the ordinary product fields, never the SkuItem or group-buy ones, in a fixed
     * order: status 1, then limit -1, then stock below 1, then stock below orderNum. The first
     * check that hits shows its toast and returns false.
     */
    boolean verity(ProductDetailInfo productDetailInfo, int orderNum) {
        //添加条数限制保护
        if (productDetailInfo.getProductStatus() == 1) {
            ToastUtil.show(AppUtils.context, R.string.product_buy_tip_this_product_has_remove_off_shelves);
            return false;
        }
        if (productDetailInfo.getProductLimitopt() == -1) {
            ToastUtil.show(AppUtils.context, R.string.product_buy_tip_can_not_buy);
            return false;
        }
        if (productDetailInfo.getProductStock() < 1) {
            // With operationType 0 and both activity fields equal to 1, the flash-sale stock
            // message replaces the ordinary one; the order-number check below repeats the same
            // test.
            if (operationType == 0 && productDetailInfo.getIsJoinActivity() == 1 && productDetailInfo.getActivityStatus() == 1)
                //秒杀活动，弹秒杀库存不足
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock_s);
            else {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
            }
            return false;
        }
        // Stock of at least 1 but below orderNum, for example stock 2 with orderNum 3, gives the
        // same message as an empty stock.
        if (productDetailInfo.getProductStock() < orderNum) {
            if (operationType == 0 && productDetailInfo.getIsJoinActivity() == 1 && productDetailInfo.getActivityStatus() == 1)
                //秒杀活动，弹秒杀库存不足
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock_s);
            else {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
            }
            return false;
        }
        return true;
    }

    /**
     * Runs the same four checks as verity against group-buy fields. It reads the SkuItem strings
     * when isSkuProduct is set and an item is given, and the product's group-buy ints otherwise.
     * Unlike verity it never switches to the flash-sale message.
     */
    boolean verityGroup(ProductDetailInfo productDetailInfo, SkuItem skuItem, int orderNum) {
        if (isSkuProduct && skuItem != null) {
            if (skuItem.getProductStatus() == 1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_this_product_has_remove_off_shelves);
                return false;
            }

            // parse turns a null or non-numeric limit into -1, so such a SKU limit is reported as
            // not buyable instead of throwing.
            if (parse(skuItem.getGroupBuyLimitBuy()) == -1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_can_not_buy);
                return false;
            }

            // An unparsable stock also becomes -1 and fails here as under stock.
            if (parse(skuItem.getGroupBuyStock()) < 1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
                return false;
            }
            if (parse(skuItem.getGroupBuyStock()) < orderNum) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
                return false;
            }
        } else {
            // With no SkuItem to check and no product, nothing is checked and the order is
            // allowed.
            if (productDetailInfo == null)
                return true;

            if (productDetailInfo.getProductStatus() == 1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_this_product_has_remove_off_shelves);
                return false;
            }

            if (productDetailInfo.getGroupBuyLimitBuy() == -1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_can_not_buy);
                return false;
            }
            if (productDetailInfo.getGroupBuyStock() < 1) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
                return false;
            }
            if (productDetailInfo.getGroupBuyStock() < orderNum) {
                ToastUtil.show(AppUtils.context, R.string.product_buy_tip_under_stock);
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the product's stored buy count against the effective cap. The buy count is read
     * from productDetailInfo even when a SkuItem supplies the limit and stock. Both limit and
     * stock come from getLimit and getStock, so group-buy mode changes the cap.
     */
    boolean checkCanBuy(ProductDetailInfo productDetailInfo, SkuItem skuItem) {
        int buyNum;
        int stock;
        int limitBuyNum = getLimit(productDetailInfo, skuItem);
        int productStock = getStock(productDetailInfo, skuItem);
        if (limitBuyNum == -1) {
            ToastUtil.show(AppUtils.context, AppUtils.getAppContext().getString(R.string.can_not_buy));
            return false;
        }
        buyNum = productDetailInfo.getBuyCount();
        stock = productStock;
        // The cap is stock when the limit is 0 or not above the stock, and the limit otherwise.
        // Example: limit 5 and stock 3 cap at 3, so a buy count of 4 fails; limit 5 and stock 10
        // cap at 5, so 6 fails and 5 passes.
        if ((limitBuyNum == 0 || stock <= limitBuyNum) ? buyNum > stock : buyNum > limitBuyNum) {
            ToastUtil.show(AppUtils.context, R.string.can_stock_top);
            return false;
        }
        return true;
    }

    /**
     * Clamps the quantity typed into editText. In group-buy mode, any non-empty text goes straight
     * to callback with no checks. Otherwise a limit of -1 shows a toast and resets the text to 1,
     * and a number above the cap is replaced by the cap. Empty text does nothing, and any
     * exception while parsing or clamping falls back to calling callback.
     */
    void afterTextChanged(ProductDetailInfo productDetailInfo, Editable s, EditText editText, SkuItem currentSkuItem, SkuProductShoppingFragment.EditTextCallback callback) {
        int limitBuyNum;
        int stock;
        boolean isGroup = isGroup(productDetailInfo, currentSkuItem);
        limitBuyNum = getLimit(productDetailInfo, currentSkuItem);
        stock = getStock(productDetailInfo, currentSkuItem);
        if (!isGroup && limitBuyNum == -1) {
            ToastUtil.show(AppUtils.context, R.string.product_buy_tip_can_not_buy);
            editText.setText("1");
            return;
        }
        try {
            if (!TextUtils.isEmpty(s.toString())) {
                int num = StringUtils.String2Int(s.toString());
                // Moves the cursor to the end of the current text before any clamping rewrites it.
                editText.setSelection(editText.getText().length());
                // There are no braces here, so the last else pairs with this if; that is why
                // group-buy input reaches callback directly.
                if (!isGroup)
                    if (limitBuyNum == 0 || stock <= limitBuyNum) {
                    // The stock is the cap here. A stock of 0 or less skips clamping, so the
                    // number is passed to callback unchecked. Example: stock 3 and a typed 7
                    // becomes 3.
                    if (stock > 0 && num > stock) {
                        ToastUtil.show(AppUtils.context, R.string.can_stock_top);
                        editText.setText(String.valueOf(stock));
                    } else {
                        callback.callback();
                    }
                } else {
                    // The limit is below the stock and is the cap: with limit 5 and stock 10, a
                    // typed 8 becomes 5.
                    if (num > limitBuyNum) {
                        ToastUtil.show(AppUtils.context, R.string.can_stock_top);
                        editText.setText(String.valueOf(limitBuyNum));
                    } else {
                        callback.callback();
                    }
                }
                else
                    callback.callback();
            }
        } catch (Exception e) {
            callback.callback();
        }
    }

    /**
     * Returns true only while count is strictly below the cap, using >= where checkCanBuy uses >.
     * Example: limit 0 and stock 3 accept counts 0 to 2 and reject 3. Group-buy mode skips every
     * check and returns true.
     */
    boolean handleLimitBuy(int count, ProductDetailInfo productDetailInfo, SkuItem currentSkuItem) {
        if (isGroup(productDetailInfo, currentSkuItem)) {
            return true;
        }
        int limitBuyNum = getLimit(productDetailInfo, currentSkuItem);
        int productStock = getStock(productDetailInfo, currentSkuItem);
        if (limitBuyNum == -1) {
            ToastUtil.show(AppUtils.context, R.string.product_buy_tip_can_not_buy);
            return false;
        }
        // A stock of 0 or less always fails with the stock-top toast, whatever the limit.
        if (productStock > 0) {
            if ((limitBuyNum == 0 || productStock <= limitBuyNum) ? count >= productStock : count >= limitBuyNum) {
                ToastUtil.show(AppUtils.context, R.string.can_stock_top);
                return false;
            } else {
                return true;
            }
        } else {
            ToastUtil.show(AppUtils.context, R.string.can_stock_top);
            return false;
        }
    }

    /**
     * Parses a decimal int. Null or non-numeric text gives -1, which callers then treat like a
     * not-buyable limit or a missing stock.
     */
    private int parse(String value) {
        int result;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            result = -1;
        }
        return result;
    }

    /**
     * Group-buy mode needs the activity fields to read 3 and 2, on the SkuItem for SKU products or
     * on the product otherwise. Even then it stays off when isGiveOthers is set or operationType
     * is 0.
     */
    boolean isGroup(ProductDetailInfo productDetailInfo, SkuItem currentSkuItem) {
        //是否是sku团购
        boolean isSkuGroup = isSkuGroup(currentSkuItem);
        //是否是普通团购
        boolean isNormalGroup = isNormalGroup(productDetailInfo);

        return (isSkuGroup || isNormalGroup) &&
                !isGiveOthers && operationType != 0;
    }

    /**
     * Requires a SkuItem, so a SKU product with no item selected is never in group-buy mode.
     */
    private boolean isSkuGroup(SkuItem skuItem) {
        return isSkuProduct && skuItem != null && skuItem.getIsJoinActivity() == 3
                && skuItem.getActivityStatus() == 2;
    }

    /**
     * Applies only to non-SKU products. It reads productDetailInfo directly, so isGroup needs a
     * non-null product whenever isSkuProduct is false.
     */
    private boolean isNormalGroup(ProductDetailInfo productDetailInfo) {
        return !isSkuProduct && productDetailInfo.getIsJoinActivity() == 3
                && productDetailInfo.getActivityStatus() == 2;
    }

    /**
     * SKU group-buy limits are parsed from strings and can become -1 through parse. The other
     * three sources are ints used as they are.
     */
    int getLimit(ProductDetailInfo productDetailInfo, SkuItem currentSkuItem) {
        int limitBuyNum;
        boolean isGroup = isGroup(productDetailInfo, currentSkuItem);
        if (isGroup) {
            if (isSkuProduct && currentSkuItem != null) {
                limitBuyNum = parse(currentSkuItem.getGroupBuyLimitBuy());
            } else {
                limitBuyNum = productDetailInfo.getGroupBuyLimitBuy();
            }
        } else {
            if (isSkuProduct && currentSkuItem != null) {
                limitBuyNum = currentSkuItem.getProductLimitopt();
            } else {
                limitBuyNum = productDetailInfo.getProductLimitopt();
            }
        }
        return limitBuyNum;
    }

    /**
     * Chooses among the same four sources as getLimit. Both SKU stock fields are strings sent
     * through parse, so bad values give -1.
     */
    int getStock(ProductDetailInfo productDetailInfo, SkuItem currentSkuItem) {
        int productStock = 0;

        boolean isGroup = isGroup(productDetailInfo, currentSkuItem);
        if (isGroup) {
            if (isSkuProduct && currentSkuItem != null) {
                productStock = parse(currentSkuItem.getGroupBuyStock());
            } else {
                productStock = productDetailInfo.getGroupBuyStock();
            }
        } else {
            if (isSkuProduct && currentSkuItem != null) {
                productStock = parse(currentSkuItem.getProductStock());
            } else {
                productStock = productDetailInfo.getProductStock();
            }
        }
        return productStock;
    }

    String getStockStr(ProductDetailInfo productDetailInfo, SkuItem currentSkuItem) {
        return String.valueOf(getStock(productDetailInfo, currentSkuItem));
    }

    /**
     * Formats the price from getPriceStr with the product's unit; the unit always comes from
     * productDetailInfo, never from the SkuItem.
     */
    SpannableStringBuilder getPrice(ProductDetailInfo productDetailInfo, SkuItem currentSkuItem) {
        double priceDouble = StringUtils.stringToDouble(getPriceStr(productDetailInfo, currentSkuItem));
        return ProductUtils.getPriceStyle(priceDouble, productDetailInfo.getProductUnit(), true);
    }

    /**
     * Returns the raw price string, chosen from the same sources as getLimit, so a SKU in
     * group-buy mode shows its group-buy price.
     */
    String getPriceStr(ProductDetailInfo productDetailInfo, SkuItem currentSkuItem) {
        String salesPrice;
        boolean isGroup = isGroup(productDetailInfo, currentSkuItem);
        if (isGroup) {
            if (isSkuProduct && currentSkuItem != null) {
                salesPrice = currentSkuItem.getGroupBuyPrice();
            } else {
                salesPrice = productDetailInfo.getGroupBuyPrice();
            }
        } else {
            if (isSkuProduct && currentSkuItem != null) {
                salesPrice = currentSkuItem.getProductPrice();
            } else {
                salesPrice = productDetailInfo.getProductPrice();
            }
        }
        return salesPrice;
    }
}
