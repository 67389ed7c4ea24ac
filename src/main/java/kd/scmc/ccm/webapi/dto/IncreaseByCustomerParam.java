/*
 * Describes one credit-amount update request. It names the bill that caused it (entity identifier,
 * id, number and operation), whose credit it changes (customer, settlement organization and
 * currency) and the amount. Every field is marked required for the open API model and carries
 * NotNull. Under Bean Validation, a request missing any of the eight values is rejected before
 * use.
 */
package kd.scmc.ccm.webapi.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class IncreaseByCustomerParam implements Serializable {
    @ApiParam(value = "实体标识", required = true)
    @NotNull
    private String entity;

    @ApiParam(value = "单据ID", required = true)
    @NotNull
    private Long billid;

    @ApiParam(value = "单据编号", required = true)
    @NotNull
    private String billno;

    /**
     * The operation name is kept as given; no list of allowed values is enforced, so any non-null
     * string passes.
     */
    @ApiParam(value = "单据操作", required = true)
    @NotNull
    private String op;

    @ApiParam(value = "客户ID", required = true)
    @NotNull
    private Long customerid;

    @ApiParam(value = "结算组织ID", required = true)
    @NotNull
    private Long settleorgid;

    @ApiParam(value = "币种ID", required = true)
    @NotNull
    private Long currencyid;

    /**
     * NotNull checks only that an amount is present, so zero and negative amounts pass. The setter
     * stores the caller's BigDecimal as is, with its scale unchanged.
     */
    @ApiParam(value = "本次更新金额", required = true)
    @NotNull
    private BigDecimal amount;

    public String getEntity() {
        return entity;
    }

    public Long getBillid() {
        return billid;
    }

    public String getBillno() {
        return billno;
    }

    public String getOp() {
        return op;
    }

    public Long getCustomerid() {
        return customerid;
    }

    public Long getSettleorgid() {
        return settleorgid;
    }

    public Long getCurrencyid() {
        return currencyid;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setBillid(Long billid) {
        this.billid = billid;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setCustomerid(Long customerid) {
        this.customerid = customerid;
    }

    public void setSettleorgid(Long settleorgid) {
        this.settleorgid = settleorgid;
    }

    public void setCurrencyid(Long currencyid) {
        this.currencyid = currencyid;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
