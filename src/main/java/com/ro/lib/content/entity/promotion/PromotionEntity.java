package com.ro.lib.content.entity.promotion;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * A promotion that can be featured in a city.
 */
@Data
@Entity
@Table(name = "promotion")
public class PromotionEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The id is not generated, so callers set it before saving a promotion.
	 */
	@Id
	@Column(name = "promotion_id")
	private long id;
}
