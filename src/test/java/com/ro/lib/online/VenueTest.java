/*
 * Tests venue and referrer customisation, external mapping timestamps and featured rows against a
 * live database, and checks that featured rows reach the second-level cache. Every row a test
 * writes uses the same key value as its id, or as the base of its ids.
 */
package com.ro.lib.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ro.lib.common.entity.contact.CityEntity;
import com.ro.lib.content.entity.promotion.PromotionEntity;
import com.ro.lib.content.entity.restaurant.RestaurantEntity;
import com.ro.lib.online.entity.CustomEntity;
import com.ro.lib.online.entity.CustomEntityPK;
import com.ro.lib.online.entity.ExternalMappingEntity;
import com.ro.lib.online.entity.FeaturedPromotionsEntity;
import com.ro.lib.online.entity.FeaturedRestaurantsEntity;
import com.ro.lib.online.entity.ReferrerCustomizationEntity;
import com.ro.lib.online.service.social.ExternalConnectionProvider;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.junit.Test;

/**
 * Venue and referrer customisation, external mappings and featured restaurants and promotions.
 */
public class VenueTest extends Database {
	/**
	 * JUnit 4 creates a new instance for each test method, so key is a fresh nanoTime value per
	 * test and keeps reruns from colliding with stored rows.
	 */
	private final long key = System.nanoTime();

	@Test
	public void customisationIsKeptPerVenueAndProvider() {
		inTransaction(session -> {
			// Saves one row per provider constant under the same venue id, with css set to the
			// provider name so the rows can be told apart.
			for (ExternalConnectionProvider provider : ExternalConnectionProvider.values()) {
				CustomEntity custom = new CustomEntity();
				custom.setId(key);
				custom.setType(provider);
				custom.setCss(provider.name());
				session.save(custom);
			}
			return null;
		});
		inTransaction(session -> {
			// count(*) comes back as a Long, hence 2L. Both rows share the id and differ only in
			// provider, which shows the provider is part of the key.
			assertEquals(2L, session.createQuery("select count(*) from CustomEntity where id = :id").setParameter("id", key).uniqueResult());
			CustomEntity twitter = session.get(CustomEntity.class, new CustomEntityPK(key, ExternalConnectionProvider.TWITTER));
			assertEquals("TWITTER", twitter.getCss());
			return null;
		});
	}

	@Test
	public void referrersAreFoundByShowPoweredBy() {
		String name = "referrer-" + key;
		inTransaction(session -> {
			// Two referrers, with ids key and key + 1, share one name; only the first has
			// showPoweredBy set.
			for (long id = key; id < key + 2; id++) {
				ReferrerCustomizationEntity referrer = new ReferrerCustomizationEntity();
				referrer.setId(id);
				referrer.setName(name);
				referrer.setShowPoweredBy(id == key);
				session.save(referrer);
			}
			return null;
		});
		// Filtering on the unique name as well keeps referrers left by other runs out of the
		// result.
		List<?> shown = inTransaction(session -> session
				.createQuery("select id from ReferrerCustomizationEntity where showPoweredBy = true and name = :name")
				.setParameter("name", name).list());
		// select id yields boxed Longs, so the list equals List.of(key) only when the single match
		// is the first referrer.
		assertEquals(List.of(key), shown);
	}

	@Test
	public void externalMappingKeepsCreateTimeOnUpdate() throws InterruptedException {
		inTransaction(session -> {
			ExternalMappingEntity mapping = new ExternalMappingEntity();
			mapping.setId(key);
			return session.save(mapping);
		});
		ExternalMappingEntity saved = inTransaction(session -> session.get(ExternalMappingEntity.class, key));
		LocalDateTime created = saved.getCreateTimestamp();
		// Expects both stamps to hold one value straight after insert.
		assertEquals(created, saved.getUpdateTimestamp());
		Thread.sleep(1100); // the TIMESTAMP columns keep whole seconds
		inTransaction(session -> {
			// Setting externalId makes the row dirty, so the commit runs the update and is
			// expected to move only the update stamp.
			session.get(ExternalMappingEntity.class, key).setExternalId(key);
			return null;
		});
		ExternalMappingEntity updated = inTransaction(session -> session.get(ExternalMappingEntity.class, key));
		assertEquals(created, updated.getCreateTimestamp());
		assertTrue(updated.getUpdateTimestamp().isAfter(created));
	}

	@Test
	public void featuredRowsLoadWithCityAndAreCached() {
		inTransaction(session -> {
			CityEntity city = new CityEntity();
			city.setId(key);
			// The city, restaurant and promotion rows are saved first, so the featured rows saved
			// after them can refer to them.
			session.save(city);
			RestaurantEntity restaurant = new RestaurantEntity();
			restaurant.setId(key);
			session.save(restaurant);
			PromotionEntity promotion = new PromotionEntity();
			promotion.setId(key);
			session.save(promotion);
			FeaturedRestaurantsEntity featuredRestaurant = new FeaturedRestaurantsEntity();
			featuredRestaurant.setRestaurantId(key);
			featuredRestaurant.setCity(city);
			session.save(featuredRestaurant);
			FeaturedPromotionsEntity featuredPromotion = new FeaturedPromotionsEntity();
			featuredPromotion.setPromotionId(key);
			featuredPromotion.setCity(city);
			session.save(featuredPromotion);
			return null;
		});
		// Empties the second-level cache, so the following gets read from the database and any
		// cacheable entity is put back into the cache.
		factory.getCache().evictAllRegions();
		inTransaction(session -> {
			// Looked up by key, the same value that was set as the restaurant id above; the
			// restaurant and city are then expected to resolve to that id.
			FeaturedRestaurantsEntity restaurant = session.get(FeaturedRestaurantsEntity.class, key);
			assertEquals(key, restaurant.getRestaurant().getId());
			assertEquals(key, restaurant.getCity().getId());
			FeaturedPromotionsEntity promotion = session.get(FeaturedPromotionsEntity.class, key);
			assertEquals(key, promotion.getPromotion().getId());
			assertEquals(key, promotion.getCity().getId());
			return null;
		});
		// True only if loading the featured entities refilled their cache regions after the
		// eviction, meaning both entities are cached.
		assertTrue(factory.getCache().containsEntity(FeaturedRestaurantsEntity.class, key));
		assertTrue(factory.getCache().containsEntity(FeaturedPromotionsEntity.class, key));
	}
}
