/*
 * The built-in templates: nine categories, in the order the template screen's selector shows them,
 * and three logos per category. A logo's name is the prompt "try this style" generates from.
 */
package com.torterel.logomaker.screen.template.template_images

import com.torterel.logomaker.R
import com.torterel.logomaker.model.local.TemplateLogo
import com.torterel.logomaker.model.local.TemplateSelector

/**
 * As a Kotlin object, all ten lists are built once on first access and shared as read-only Lists.
 */
object TemplateImages {
    /**
     * Each entry takes the category name, its selector drawable and a flag, and only Esport and
     * NBA pass true. Indices run from 0 for Esport to 8 for Animal.
     */
    val template_selector_list = listOf(
        TemplateSelector("Esport", R.drawable.selector_esport, true),
        TemplateSelector("NBA", R.drawable.selector_nba, true),
        TemplateSelector("Company", R.drawable.selector_company, false),
        TemplateSelector("Sport", R.drawable.selector_sport, false),
        TemplateSelector("Astrology", R.drawable.selector_astrology, false),
        TemplateSelector("Channels", R.drawable.selector_channels, false),
        TemplateSelector("Botanic", R.drawable.selector_botanic, false),
        TemplateSelector("Drinks", R.drawable.selector_drinks, false),
        TemplateSelector("Animal", R.drawable.selector_animal, false),
    )

    /**
     * Templates for index 0, Esport. TemplateLogo takes the drawable first and the name second,
     * the reverse of TemplateSelector. Index 0 holds template_esport_1, so position p in any list
     * here holds the drawable numbered p + 1.
     */
    val esport_list = listOf(
        TemplateLogo(R.drawable.template_esport_1, "Esport gaming wolf logo"),
        TemplateLogo(R.drawable.template_esport_2, "Esport team dragon mascot logo"),
        TemplateLogo(R.drawable.template_esport_3, "Esport shield with crossed swords logo"),
    )

    /**
     * Templates for index 1, NBA. The prompts say basketball and never name the league.
     */
    val nba_list = listOf(
        TemplateLogo(R.drawable.template_nba_1, "Basketball team bull mascot logo"),
        TemplateLogo(R.drawable.template_nba_2, "Basketball in flames team logo"),
        TemplateLogo(R.drawable.template_nba_3, "Basketball hoop and star team logo"),
    )

    /**
     * Templates for index 2, Company. Each prompt names a style or trade rather than one subject.
     */
    val company_list = listOf(
        TemplateLogo(R.drawable.template_company_1, "Minimal letter monogram company logo"),
        TemplateLogo(R.drawable.template_company_2, "Tech company abstract circuit logo"),
        TemplateLogo(R.drawable.template_company_3, "Construction company building logo"),
    )

    /**
     * Templates for index 3, Sport, with one prompt each for football, running and the gym.
     */
    val sport_list = listOf(
        TemplateLogo(R.drawable.template_sport_1, "Football club crest logo"),
        TemplateLogo(R.drawable.template_sport_2, "Running club sneaker logo"),
        TemplateLogo(R.drawable.template_sport_3, "Fitness gym dumbbell logo"),
    )

    /**
     * Templates for index 4, Astrology.
     */
    val astrology_list = listOf(
        TemplateLogo(R.drawable.template_astrology_1, "Astrology moon and stars logo"),
        TemplateLogo(R.drawable.template_astrology_2, "Zodiac wheel mystic logo"),
        TemplateLogo(R.drawable.template_astrology_3, "Tarot all-seeing eye logo"),
    )

    /**
     * Templates for index 5, Channels; each prompt names a kind of channel: video, podcast and
     * stream.
     */
    val channels_list = listOf(
        TemplateLogo(R.drawable.template_channels_1, "Video channel play button logo"),
        TemplateLogo(R.drawable.template_channels_2, "Podcast microphone channel logo"),
        TemplateLogo(R.drawable.template_channels_3, "Gaming stream controller channel logo"),
    )

    /**
     * Templates for index 6, Botanic.
     */
    val botanic_list = listOf(
        TemplateLogo(R.drawable.template_botanic_1, "Botanic garden leaf logo"),
        TemplateLogo(R.drawable.template_botanic_2, "Flower shop rose logo"),
        TemplateLogo(R.drawable.template_botanic_3, "Houseplant pot store logo"),
    )

    /**
     * Templates for index 7, Drinks; each prompt names a venue: coffee shop, brewery and juice
     * bar.
     */
    val drinks_list = listOf(
        TemplateLogo(R.drawable.template_drinks_1, "Coffee shop cup logo"),
        TemplateLogo(R.drawable.template_drinks_2, "Craft beer mug brewery logo"),
        TemplateLogo(R.drawable.template_drinks_3, "Fresh juice bar fruit logo"),
    )

    /**
     * Templates for index 8, Animal, the last entry in template_selector_list.
     */
    val animal_list = listOf(
        TemplateLogo(R.drawable.template_animal_1, "Lion head animal logo"),
        TemplateLogo(R.drawable.template_animal_2, "Eagle with spread wings logo"),
        TemplateLogo(R.drawable.template_animal_3, "Cute cat face pet logo"),
    )
}
